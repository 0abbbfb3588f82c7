/*
 * Models a reply whose data is a list of entries, each holding a score, an after value, a memo and
 * a creation time, all as strings.
 */
package com.taltetra.www.data;

import java.util.List;

public class JfData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String after;
        private String createtime;
        private String memo;
        private String score;

        public String getAfter() {
            return after;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMemo() {
            return memo;
        }

        public String getScore() {
            return score;
        }
    }
}
