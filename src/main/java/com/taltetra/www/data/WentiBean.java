/*
 * Holds a list of DataBean entries, each a title string and an answer string plus an open flag.
 */
package com.taltetra.www.data;

import java.util.List;

public class WentiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String answer;
        private String title;
        /**
         * open starts false and is the only field with a setter, so it can change after the entry
         * is filled.
         */
        private boolean open;

        public String getAnswer() {
            return answer;
        }

        public String getTitle() {
            return title;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
