/*
 * Holds seven strings that are set together by the constructor; only token can be replaced
 * afterward, through setToken.
 */
package com.taltetra.www.data;

/**
 * The signed-in person (health app), as login/register answer it. Stored by PersoninfoDao.
 */
public class PersonInfoORM {
    private String mobile;
    private String nickname;
    private String avatar;
    private String score;
    private String token;
    private String user_id;
    private String expires_in;

    /**
     * Every parameter is a String, so swapping two of them, say token and user_id, still compiles
     * and silently stores each value in the other's field.
     */
    public PersonInfoORM(String mobile, String nickname, String avatar, String score, String token,
                         String user_id, String expires_in) {
        this.mobile = mobile;
        this.nickname = nickname;
        this.avatar = avatar;
        this.score = score;
        this.token = token;
        this.user_id = user_id;
        this.expires_in = expires_in;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getScore() {
        return score;
    }

    public String getToken() {
        return token;
    }

    /**
     * The only setter, so a refreshed token can replace the old one without rebuilding the object,
     * while the other six values stay as constructed.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
