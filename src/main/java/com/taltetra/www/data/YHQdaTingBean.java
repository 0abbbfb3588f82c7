/*
 * Holds a list of DataBean entries, each with id, name, info, money and end_time strings and an
 * int status.
 */
package com.taltetra.www.data;

import java.util.List;

public class YHQdaTingBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String end_time;
        private String id;
        private String info;
        private String money;
        private String name;
        /**
         * status is an int here, unlike WdWzData and YyxqData, where status is a string, so a
         * missing value reads as 0.
         */
        private int status;

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
