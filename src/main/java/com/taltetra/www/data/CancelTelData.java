/*
 * Models a reply made of an int code, an info string and a data object holding one phone string.
 * data reads null when unset.
 */
package com.taltetra.www.data;

public class CancelTelData {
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

    public static class DataBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
