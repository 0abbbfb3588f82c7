/*
 * Models a login reply made of a code, info text and one user record carrying an id, a token, a
 * nickname, a photo and several flags, all as strings.
 */
package com.taltetra.www.data;

public class LoginData {
    private int code;
    private DataBean data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        private String id;
        /**
         * is_delivery is a String here but an int in GetSetData.DataBean, so the two cannot be
         * compared without parsing.
         */
        private String is_delivery;
        private String is_enter;
        private String nickname;
        private String photo;
        private String send_price;
        /**
         * token is null if the reply lacks it, so check it before use.
         */
        private String token;

        public String getId() {
            return id;
        }

        public String getIs_delivery() {
            return is_delivery;
        }

        public String getIs_enter() {
            return is_enter;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSend_price() {
            return send_price;
        }

        public String getToken() {
            return token;
        }
    }
}
