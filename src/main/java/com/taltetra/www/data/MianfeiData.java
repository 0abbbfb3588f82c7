/*
 * Has the same shape as GetVipData: a code, info text and a data object whose only field, sign, is
 * a string.
 */
package com.taltetra.www.data;

public class MianfeiData {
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
        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
