/*
 * Models a reply with a desc string and one data object holding an id, a title, content, a url and
 * a fee, all as strings.
 */
package com.taltetra.www.data;

public class MianfeiLYData {
    private DataBean data;
    private String desc;

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public static class DataBean {
        private String content;
        /**
         * fee is text, so any amount check needs parsing and a null guard first.
         */
        private String fee;
        private String id;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public String getFee() {
            return fee;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
