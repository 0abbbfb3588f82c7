/*
 * Holds a list of DataBean entries, each an id, a title and an image string. ZSKPData entries add
 * a description to the same shape.
 */
package com.taltetra.www.data;

import java.util.List;

public class XSKCData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String image;
        private String title;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
