/*
 * Models a plain reply made of an int code and a msg string.
 */
package com.taltetra.www.data;

public class CommonBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
