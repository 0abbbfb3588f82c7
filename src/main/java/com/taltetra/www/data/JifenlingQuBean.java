/*
 * Models a reply with one data object that holds a describe text and a list of entries, each with
 * an id, a score, a start time and an int status.
 */
package com.taltetra.www.data;

import java.util.List;

public class JifenlingQuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String describe;
        /**
         * list stays null when its key is absent, so check it before iterating.
         */
        private List<ListBean> list;

        public String getDescribe() {
            return describe;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String score;
            private String start_time;
            /**
             * status is an int, so an entry missing it reads as 0.
             */
            private int status;

            public String getId() {
                return id;
            }

            public String getScore() {
                return score;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
