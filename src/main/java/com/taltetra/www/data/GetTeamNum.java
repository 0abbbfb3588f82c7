/*
 * Carries one data object with two string fields, stair and second, each null if the reply omits
 * its key.
 */
package com.taltetra.www.data;

public class GetTeamNum {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String second;
        private String stair;

        public String getSecond() {
            return second;
        }

        public String getStair() {
            return stair;
        }
    }
}
