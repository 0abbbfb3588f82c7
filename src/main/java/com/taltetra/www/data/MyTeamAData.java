/*
 * Carries one data object with three strings, member, regularVip and seniorVip; values that look
 * numeric still need parsing before any arithmetic.
 */
package com.taltetra.www.data;

public class MyTeamAData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String member;
        private String regularVip;
        private String seniorVip;

        public String getMember() {
            return member;
        }

        public String getRegularVip() {
            return regularVip;
        }

        public String getSeniorVip() {
            return seniorVip;
        }
    }
}
