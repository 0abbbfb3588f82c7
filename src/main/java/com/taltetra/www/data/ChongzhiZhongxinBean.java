/*
 * Models a reply whose data object carries explain, phone, score and wxcode strings, plus a list
 * of entries that each pair a facevalue with a money string.
 */
package com.taltetra.www.data;

import java.util.List;

public class ChongzhiZhongxinBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String explain;
        private List<ListBean> list;
        private String phone;
        /**
         * This is kept as a string. Doing arithmetic on it needs parsing, which throws on an empty
         * or non-numeric value.
         */
        private String score;
        private String wxcode;

        public String getExplain() {
            return explain;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getPhone() {
            return phone;
        }

        public String getScore() {
            return score;
        }

        public String getWxcode() {
            return wxcode;
        }

        public static class ListBean {
            private String facevalue;
            private String money;

            public String getFacevalue() {
                return facevalue;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
