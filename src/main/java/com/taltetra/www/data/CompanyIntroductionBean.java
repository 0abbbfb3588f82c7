/*
 * Models a reply made of an int code, a msg string and one data object. That object nests three
 * parts: a company_information record, a list of hospital_users_list entries and a list of
 * its_institutions_list entries. Every level has getters only, so a reader goes from getData to
 * the part it needs. Any unassigned object or list at any level reads null, so each step needs a
 * null check.
 */
package com.taltetra.www.data;

import java.util.List;

public class CompanyIntroductionBean {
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
        /**
         * Reads null when unset, and getCompany_information().getName() then throws
         * NullPointerException.
         */
        private CompanyInformationBean company_information;
        private List<HospitalUsersListBean> hospital_users_list;
        private List<ItsInstitutionsListBean> its_institutions_list;

        public CompanyInformationBean getCompany_information() {
            return company_information;
        }

        public List<HospitalUsersListBean> getHospital_users_list() {
            return hospital_users_list;
        }

        public List<ItsInstitutionsListBean> getIts_institutions_list() {
            return its_institutions_list;
        }

        public static class CompanyInformationBean {
            private String address;
            private String brief_introduction;
            /**
             * This is a list of picture strings, while ItsInstitutionsListBean keeps
             * hospital_pictures as a single string, so the two must be read differently.
             */
            private List<String> company_pictures;
            private String name;
            private String website;

            public String getAddress() {
                return address;
            }

            public String getBrief_introduction() {
                return brief_introduction;
            }

            public List<String> getCompany_pictures() {
                return company_pictures;
            }

            public String getName() {
                return name;
            }

            public String getWebsite() {
                return website;
            }
        }

        public static class ItsInstitutionsListBean {
            private String alias;
            private String hospital_pictures;
            private String id;
            private String name;

            public String getAlias() {
                return alias;
            }

            public String getHospital_pictures() {
                return hospital_pictures;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Shares six fields with DutyListData.DataBean: avatar, be_good_at, id,
         * lnterrogation_volume, nickname and reservation_quantity. In place of that type's
         * department, hospital_name, inquiry_fee and position, it has logintime_text, and it is
         * not Serializable.
         */
        public static class HospitalUsersListBean {
            private String avatar;
            private String be_good_at;
            private String id;
            /**
             * Both counts are kept as strings, so showing them needs no conversion but summing
             * them needs parsing.
             */
            private String lnterrogation_volume;
            /**
             * This arrives as ready text; this class does no time formatting.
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
