/*
 * Models a reply whose data is a list of person records with id, name, gender, age, guardian and
 * id_card, all kept as strings.
 */
package com.taltetra.www.data;

import java.util.List;

public class JtcyData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * age is a String, so any numeric check on it needs parsing and a null guard.
         */
        private String age;
        private String gender;
        private String guardian;
        private String id;
        private String id_card;
        private String name;

        public String getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public String getGuardian() {
            return guardian;
        }

        public String getId() {
            return id;
        }

        public String getId_card() {
            return id_card;
        }

        public String getName() {
            return name;
        }
    }
}
