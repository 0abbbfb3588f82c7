/*
 * Carries an int code, an info string and a DataBean with one token. It matches TokenBean except
 * that the message field is info, not msg.
 */
package com.taltetra.www.data;

public class TokenData {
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
        private String token;

        public String getToken() {
            return token;
        }
    }
}
