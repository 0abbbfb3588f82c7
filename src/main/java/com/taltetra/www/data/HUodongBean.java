/*
 * Carries one data object with a name, a description, and start and end times, all strings, with
 * no parsing and no ordering check between the two times.
 */
package com.taltetra.www.data;

public class HUodongBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String description;
        private String end_time;
        private String name;
        private String start_time;

        public String getDescription() {
            return description;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getName() {
            return name;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
