/*
 * Wraps an int code and a DataBean holding one url string; getData returns null when no data was
 * set.
 */
package com.taltetra.www.data;

public class PicBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
