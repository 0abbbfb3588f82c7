package com.taltetra.www.data;

public class ChoujiangquanBean {
    private String data;

    public String getData() {
        return data;
    }
}
