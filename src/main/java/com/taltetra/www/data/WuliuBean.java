/*
 * Wraps a DataBean holding two strings, shipping_code and shipping_name. Both are null until
 * filled, as is the DataBean itself.
 */
package com.taltetra.www.data;

public class WuliuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shipping_code;
        private String shipping_name;

        public String getShipping_code() {
            return shipping_code;
        }

        public String getShipping_name() {
            return shipping_name;
        }
    }
}
