/*
 * Models a list of entries, each with id, name, money and end_time strings, read through getters
 * only.
 */
package com.taltetra.www.data;

import java.util.List;

public class ChoujiangquanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is kept as raw text, so any date comparison needs parsing first.
         */
        private String end_time;
        private String id;
        private String money;
        private String name;

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }
    }
}
