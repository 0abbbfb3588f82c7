/*
 * Wraps a reply made of a code, info text and one record holding bank card fields, an amount and
 * an add time, all kept as strings.
 */
package com.taltetra.www.data;

public class GetDetailData {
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
        private String account_bank;
        private String add_time;
        private String bank_name;
        private String card_no;
        private String cardholder;
        /**
         * money is a String, so any arithmetic needs parsing first, and a missing money is null
         * and must be checked before parsing.
         */
        private String money;

        public String getAccount_bank() {
            return account_bank;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCardholder() {
            return cardholder;
        }

        public String getMoney() {
            return money;
        }
    }
}
