/*
 * Only a nested DataBean exposing one string id; the outer class holds nothing.
 */
package com.taltetra.www.data;

public class TaskListData {
    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
