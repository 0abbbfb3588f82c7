package com.taltetra.www.data;

import java.io.Serializable;

public class DetailBean {
    public static class DataBean implements Serializable {
        private String id;
        private String img;
        private String name;
        private String single_price;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getSingle_price() {
            return single_price;
        }
    }
}
