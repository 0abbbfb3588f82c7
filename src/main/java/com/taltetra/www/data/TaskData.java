/*
 * Carries an int code, an info string and a DataBean describing one task by task_code, with an
 * amount, a unit_price and a total_price.
 */
package com.taltetra.www.data;

public class TaskData {
    private int code;
    private DataBean data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        /**
         * amount and both prices are strings, so numeric use of them needs parsing and a null
         * check.
         */
        private String amount;
        private String task_code;
        private String total_price;
        private String unit_price;

        public String getAmount() {
            return amount;
        }

        public String getTask_code() {
            return task_code;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getUnit_price() {
            return unit_price;
        }
    }
}
