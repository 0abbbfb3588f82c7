/*
 * Wraps a reply made of a numeric code, a message and one detail record whose six fields are all
 * strings.
 */
package com.taltetra.www.data;

public class GaikuangData {
    /**
     * An int, so a reply without a code reads as 0.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String address;
        private String alias;
        private String brief_introduction;
        private String bus_line;
        /**
         * hospital_pictures is a single String, not a list; nothing in this class splits it into
         * several pictures.
         */
        private String hospital_pictures;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getAlias() {
            return alias;
        }

        public String getBrief_introduction() {
            return brief_introduction;
        }

        public String getBus_line() {
            return bus_line;
        }

        public String getHospital_pictures() {
            return hospital_pictures;
        }

        public String getName() {
            return name;
        }
    }
}
