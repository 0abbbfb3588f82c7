/*
 * Models a reply made of a code and a list of members, each with a head image, a phone number, a
 * reg_time and an int type.
 */
package com.taltetra.www.data;

import java.util.List;

public class MyTeamData {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String head_img;
        private String phone;
        private String reg_time;
        /**
         * type is an int, so a member lacking it reads as 0.
         */
        private int type;

        public String getHead_img() {
            return head_img;
        }

        public String getPhone() {
            return phone;
        }

        public String getReg_time() {
            return reg_time;
        }

        public int getType() {
            return type;
        }
    }
}
