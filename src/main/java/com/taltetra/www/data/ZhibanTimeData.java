/*
 * Holds a list of DataBean days, each with date and week strings, a long time and a checked flag.
 * The checked flag is the only field with a setter.
 */
package com.taltetra.www.data;

import java.util.List;

public class ZhibanTimeData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        /**
         * time is a primitive long, so a missing value reads as 0.
         */
        private long time;
        private String week;
        private boolean checked;

        public String getDate() {
            return date;
        }

        public long getTime() {
            return time;
        }

        public String getWeek() {
            return week;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
