package com.taltetra.www.baping.adapter;

/**
 * A picked picture: its file on the phone and the path the server gave it once uploaded.
 */
public class ImageInfo {
    public String path;
    public String uppath;

    public ImageInfo(String path, String uppath) {
        this.path = path;
        this.uppath = uppath;
    }
}
