/*
 * Wraps a DataBean that pairs one InfoBean with a list of CommentBean entries. The InfoBean holds
 * title, brief_introduction, video_address, collection, praise_points and praised. CommentBean
 * matches the comment shape in WzxqData, including setters for praise_points and praised, so
 * comment counts and states can be updated in place, while InfoBean has getters only. The two
 * classes differ in InfoBean, which here carries video_address and brief_introduction instead of
 * link and createtime.
 */
package com.taltetra.www.data;

import java.util.List;

public class XSKCDetailData {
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
             * praise_points and praised are strings, so a caller changing them must parse or
             * compose text before calling the setters.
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

        /**
         * InfoBean has no setters, so its values stay as filled.
         */
        public static class InfoBean {
            private String brief_introduction;
            private String collection;
            private String praise_points;
            private String praised;
            private String title;
            /**
             * video_address is a plain string, so nothing here checks its form.
             */
            private String video_address;

            public String getBrief_introduction() {
                return brief_introduction;
            }

            public String getCollection() {
                return collection;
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

            public String getVideo_address() {
                return video_address;
            }
        }
    }
}
