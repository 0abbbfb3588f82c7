/*
 * Carries an int code and a list of DataBean entries whose add_time, money, remark and int type
 * match QianbaoData's LogBean. Here, though, the list sits directly under data rather than inside
 * a nested DataBean.
 */
package com.taltetra.www.data;

import java.util.List;

public class ZhuanData {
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
        private String money;
        private String remark;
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
