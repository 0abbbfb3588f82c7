/*
 * Models a plain reply made of an int code and an info string.
 */
package com.taltetra.www.data;

public class ButtonData {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
