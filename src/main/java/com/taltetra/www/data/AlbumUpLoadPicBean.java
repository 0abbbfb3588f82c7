/*
 * Models a reply made of an int code and a single data string.
 */
package com.taltetra.www.data;

public class AlbumUpLoadPicBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
