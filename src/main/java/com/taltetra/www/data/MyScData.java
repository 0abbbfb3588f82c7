/*
 * Models a reply whose data is a list of items, each with an id, an article_id, a type, a title, a
 * description and an image, all as strings.
 */
package com.taltetra.www.data;

import java.util.List;

public class MyScData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each item carries both id and article_id as separate strings, so pick the one the
         * receiving call expects.
         */
        private String article_id;
        private String description;
        private String id;
        private String image;
        private String title;
        private String type;

        public String getArticle_id() {
            return article_id;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
