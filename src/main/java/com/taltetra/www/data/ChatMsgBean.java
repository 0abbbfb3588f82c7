/*
 * Models one flat record of avatar, hospital_users_id and name strings, with getters only.
 */
package com.taltetra.www.data;

public class ChatMsgBean {
    private String avatar;
    private String hospital_users_id;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getHospital_users_id() {
        return hospital_users_id;
    }

    public String getName() {
        return name;
    }
}
