/*
 * Carries an int code, a msg string and a DataBean holding one token string. TokenData has the
 * same shape but names its message info.
 */
package com.taltetra.www.data;

public class TokenBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
