/*
 * Holds the user's identity (uid, username), a session token, profile fields (nick_name, head_pic)
 * and flags kept as strings. Each field has a getter and a setter, so it can be filled and saved
 * field by field. Only type starts non-null; every other field is null until set.
 */
package com.taltetra.www.data;

/**
 * The signed-in merchant user. Stored by UserDao.
 */
public class UserORM {
    private String uid;
    private String username;
    private String token;
    /** The user's level, which caps an ad task's pictures (AddAdActivity); no sign-in sends one: an ordinary user's "0". */
    private String type = "0";
    /**
     * is_enter and is_delivery are flag strings, not booleans, so tests on them compare string
     * values and must allow null.
     */
    private String is_enter;
    private String nick_name;
    private String head_pic;
    private String is_delivery;
    /**
     * send_price is a string, so numeric use needs parsing and a null check.
     */
    private String send_price;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_enter() {
        return is_enter;
    }

    public void setIs_enter(String is_enter) {
        this.is_enter = is_enter;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getSend_price() {
        return send_price;
    }

    public void setSend_price(String send_price) {
        this.send_price = send_price;
    }
}
