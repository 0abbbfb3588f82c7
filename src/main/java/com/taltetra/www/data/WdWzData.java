/*
 * Holds a list of DataBean entries whose fields are all strings, including payamount, createtime
 * and status. Numbers, times and states therefore arrive unparsed.
 */
package com.taltetra.www.data;

import java.util.List;

public class WdWzData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String createtime;
        private String id;
        private String name;
        private String payamount;
        private String problem_description;
        /**
         * status is a string, so code branching on it compares string values and must allow null.
         */
        private String status;

        public String getAvatar() {
            return avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPayamount() {
            return payamount;
        }

        public String getProblem_description() {
            return problem_description;
        }

        public String getStatus() {
            return status;
        }
    }
}
