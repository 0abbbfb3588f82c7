/*
 * Models a login reply whose user fields sit under userinfo rather than data, with all seven
 * values kept as strings.
 */
package com.taltetra.www.data;

public class LoginBean {
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * Holds the same seven values the PersonInfoORM constructor takes, so one can be built from
     * these getters; the constructor's parameter order differs from the declaration order here, so
     * match arguments by name, not by position.
     */
    public static class UserinfoBean {
        private String avatar;
        private String expires_in;
        private String mobile;
        private String nickname;
        private String score;
        private String token;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getScore() {
            return score;
        }

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
