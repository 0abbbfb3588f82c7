/*
 * Models a reply made of an int code, an info string and one data record. The record holds id,
 * name, img, single_price, activity_status, need_sum and stocks.
 */
package com.taltetra.www.data;

import java.io.Serializable;

public class DetailBean {
    private int code;
    private DataBean data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Serializable, so the record can travel in an Intent extra. Only the data record is
     * Serializable, not the outer reply.
     */
    public static class DataBean implements Serializable {
        private int activity_status;
        private String id;
        private String img;
        private String name;
        private int need_sum;
        /**
         * This is a string while the counts beside it are ints, so any price arithmetic needs
         * parsing first.
         */
        private String single_price;
        private int stocks;

        public int getActivity_status() {
            return activity_status;
        }

        public int getNeed_sum() {
            return need_sum;
        }

        public int getStocks() {
            return stocks;
        }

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
