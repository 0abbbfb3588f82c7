/*
 * Has the same shape as CommonBean, but its message field is named info, not msg.
 */
package com.taltetra.www.data;

public class CommonData {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
