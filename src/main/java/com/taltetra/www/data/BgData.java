/*
 * Models a list of records, each with createtime, type, test_result and doctor_s_advice, all kept
 * as strings.
 */
package com.taltetra.www.data;

import java.util.List;

public class BgData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is a string, not a parsed time, so any sorting or formatting is left to the reader.
         */
        private String createtime;
        private String doctor_s_advice;
        private String test_result;
        private String type;

        public String getCreatetime() {
            return createtime;
        }

        public String getDoctor_s_advice() {
            return doctor_s_advice;
        }

        public String getTest_result() {
            return test_result;
        }

        public String getType() {
            return type;
        }
    }
}
