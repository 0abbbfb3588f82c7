package com.taltetra.www.data;

public class MessageBean {
    private String createtime;
    private String type;

    public String getCreatetime() {
        return createtime;
    }

    public String getType() {
        return type;
    }
}
