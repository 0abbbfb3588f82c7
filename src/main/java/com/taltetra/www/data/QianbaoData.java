/*
 * Carries an int code plus a DataBean that pairs one UserBean, with money and without strings,
 * with a list of LogBean entries. Each entry holds a time, a money amount, a remark and an int
 * type. Callers reach entries through getData().getLog(), so both levels must be non-null first.
 */
package com.taltetra.www.data;

import java.util.List;

public class QianbaoData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LogBean> log;
        private UserBean user;

        public List<LogBean> getLog() {
            return log;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String money;
            private String without;

            public String getMoney() {
                return money;
            }

            public String getWithout() {
                return without;
            }
        }

        public static class LogBean {
            private String add_time;
            private String money;
            private String remark;
            /**
             * type is a primitive int, so an absent value reads as 0 rather than null.
             */
            private int type;

            public String getAdd_time() {
                return add_time;
            }

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }

            public int getType() {
                return type;
            }
        }
    }
}
