/*
 * Models a reply made of an int code, an info string and a data object with code_img and my_code
 * strings.
 */
package com.taltetra.www.data;

public class ErcodeBean {
    private int code;
    /**
     * Reads null when unset, so check getData() before calling getCode_img() or getMy_code().
     */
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
        private String code_img;
        private String my_code;

        public String getCode_img() {
            return code_img;
        }

        public String getMy_code() {
            return my_code;
        }
    }
}
