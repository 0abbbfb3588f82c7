/*
 * Models a list of banner entries, each with an img_url string, a url string and an int is_visit.
 */
package com.taltetra.www.data;

import java.util.List;

public class BannerData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img_url;
        /**
         * This is an int, so it reads 0 when unset.
         */
        private int is_visit;
        private String url;

        public String getImg_url() {
            return img_url;
        }

        public int getIs_visit() {
            return is_visit;
        }

        public String getUrl() {
            return url;
        }
    }
}
