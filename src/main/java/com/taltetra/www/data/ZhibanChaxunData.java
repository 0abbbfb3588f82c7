/*
 * Wraps a DataBean with two lists. hospital_information entries carry id, name and
 * hospital_pictures, and hospital_users_list entries carry profile strings, counts kept as strings
 * and logintime_text. Both lists start null and every field is a string, so callers need null
 * checks before iterating or parsing.
 */
package com.taltetra.www.data;

import java.util.List;

public class ZhibanChaxunData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HospitalInformationBean> hospital_information;
        private List<HospitalUsersListBean> hospital_users_list;

        public List<HospitalInformationBean> getHospital_information() {
            return hospital_information;
        }

        public List<HospitalUsersListBean> getHospital_users_list() {
            return hospital_users_list;
        }

        public static class HospitalInformationBean {
            /**
             * hospital_pictures is a single string rather than a list.
             */
            private String hospital_pictures;
            private String id;
            private String name;

            public String getHospital_pictures() {
                return hospital_pictures;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * HospitalUsersListBean overlaps SearchBean.HospitalUsersIstDTO but has logintime_text
         * instead of position, and a string id instead of an int.
         */
        public static class HospitalUsersListBean {
            private String avatar;
            private String be_good_at;
            private String id;
            private String lnterrogation_volume;
            /**
             * logintime_text is kept as text, and nothing here parses it into a time.
             */
            private String logintime_text;
            private String nickname;
            private String reservation_quantity;

            public String getAvatar() {
                return avatar;
            }

            public String getBe_good_at() {
                return be_good_at;
            }

            public String getId() {
                return id;
            }

            public String getLnterrogation_volume() {
                return lnterrogation_volume;
            }

            public String getLogintime_text() {
                return logintime_text;
            }

            public String getNickname() {
                return nickname;
            }

            public String getReservation_quantity() {
                return reservation_quantity;
            }
        }
    }
}
