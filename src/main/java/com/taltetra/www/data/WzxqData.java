/*
 * Wraps a DataBean that pairs one InfoBean with a list of CommentBean entries. The InfoBean
 * describes an item by title, link, createtime, collection, praise_points and praised. Each
 * CommentBean repeats praise_points and praised and adds setters for them, so a comment's count
 * and state can be updated in place, while InfoBean stays read-only. XSKCDetailData uses the same
 * CommentBean shape.
 */
package com.taltetra.www.data;

import java.util.List;

public class WzxqData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentBean> comment;
        private InfoBean info;

        public List<CommentBean> getComment() {
            return comment;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class CommentBean {
            private String avatar;
            private String content;
            private String createtime;
            private String id;
            private String nickname;
            /**
             * praise_points is a string, so a caller changing the count must parse it and store
             * text back through setPraise_points.
             */
            private String praise_points;
            private String praised;

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPraise_points() {
                return praise_points;
            }

            /**
             * The setter replaces the text as given and does not check that it is numeric.
             */
            public void setPraise_points(String praise_points) {
                this.praise_points = praise_points;
            }

            public String getPraised() {
                return praised;
            }

            public void setPraised(String praised) {
                this.praised = praised;
            }
        }

        public static class InfoBean {
            /**
             * InfoBean has getters only, so its collection and praise values cannot be changed
             * through this class.
             */
            private String collection;
            private String createtime;
            private String link;
            private String praise_points;
            private String praised;
            private String title;

            public String getCollection() {
                return collection;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getLink() {
                return link;
            }

            public String getPraise_points() {
                return praise_points;
            }

            public String getPraised() {
                return praised;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
