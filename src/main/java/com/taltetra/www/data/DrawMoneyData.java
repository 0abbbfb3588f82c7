/*
 * Models a reply made of an int code and a list of entries, each with id, money, add_time and an
 * int status.
 */
package com.taltetra.www.data;

import java.util.List;

public class DrawMoneyData {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        private String id;
        private String money;
        /**
         * This is an int, so an unset status reads 0 and cannot be told apart from a status sent
         * as 0.
         */
        private int status;

        public String getAdd_time() {
            return add_time;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
