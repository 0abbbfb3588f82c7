/*
 * Models a reply made of a code and a list of entries, each with a title, a url, an add time and
 * an int status.
 */
package com.taltetra.www.data;

import java.util.List;

public class LingyongListData {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        /**
         * An entry without a status reads as 0, the same as an entry that sends 0.
         */
        private int status;
        private String title;
        private String url;

        public String getAdd_time() {
            return add_time;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
