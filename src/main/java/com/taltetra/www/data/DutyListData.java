/*
 * Models a list of entries, each holding ten strings including id. The outer type has no code
 * field.
 */
package com.taltetra.www.data;

import java.io.Serializable;
import java.util.List;

public class DutyListData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, and every field is a String, so a whole entry can be put into an Intent extra.
     * Any new field must also be serializable.
     */
    public static class DataBean implements Serializable {
        private String avatar;
        private String be_good_at;
        private String department;
        private String hospital_name;
        private String id;
        /**
         * This is a string like every other field here. Shown as text it needs no conversion, but
         * it must be parsed before use in sums.
         */
        private String inquiry_fee;
        private String lnterrogation_volume;
        private String nickname;
        private String position;
        private String reservation_quantity;

        public String getAvatar() {
            return avatar;
        }

        public String getBe_good_at() {
            return be_good_at;
        }

        public String getDepartment() {
            return department;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getId() {
            return id;
        }

        public String getInquiry_fee() {
            return inquiry_fee;
        }

        public String getLnterrogation_volume() {
            return lnterrogation_volume;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPosition() {
            return position;
        }

        public String getReservation_quantity() {
            return reservation_quantity;
        }
    }
}
