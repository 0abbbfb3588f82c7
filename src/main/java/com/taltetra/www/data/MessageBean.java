package com.taltetra.www.data;

public class MessageBean {
    private String createtime;
    private String type;
    /** A task message's appointment and the day its tasks are for (s). */
    private String make_an_appointment_id;
    private String time;

    public String getCreatetime() {
        return createtime;
    }

    public String getType() {
        return type;
    }

    public String getMake_an_appointment_id() {
        return make_an_appointment_id;
    }

    public String getTime() {
        return time;
    }
}
