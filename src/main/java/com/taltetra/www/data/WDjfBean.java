/*
 * Wraps a DataBean holding a score string and a list of ListBean entries, each with add_time,
 * describe, money and an int type. YsDetailData.DataBean also stores its comment list as this
 * ListBean type.
 */
package com.taltetra.www.data;

import java.util.List;

public class WDjfBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String score;

        public List<ListBean> getList() {
            return list;
        }

        public String getScore() {
            return score;
        }

        public static class ListBean {
            private String add_time;
            private String describe;
            private String money;
            /**
             * type is an int, so a missing value reads as 0.
             */
            private int type;

            public String getAdd_time() {
                return add_time;
            }

            public String getDescribe() {
                return describe;
            }

            public String getMoney() {
                return money;
            }

            public int getType() {
                return type;
            }
        }
    }
}
