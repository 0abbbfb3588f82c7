/*
 * Models a reply made of a code and one data object holding three string lists: delivery_time, fee
 * and sendprice.
 */
package com.taltetra.www.data;

import java.util.List;

public class PeizhiData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The three lists are independent; nothing here ties their lengths together, and any of
         * them may be null.
         */
        private List<String> delivery_time;
        private List<String> fee;
        private List<String> sendprice;

        public List<String> getDelivery_time() {
            return delivery_time;
        }

        public List<String> getFee() {
            return fee;
        }

        public List<String> getSendprice() {
            return sendprice;
        }
    }
}
