/*
 * Carries one data object with a phone string and a wxcode string, both null when the reply omits
 * them.
 */
package com.taltetra.www.data;

public class LinkUsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private String wxcode;

        public String getPhone() {
            return phone;
        }

        public String getWxcode() {
            return wxcode;
        }
    }
}
