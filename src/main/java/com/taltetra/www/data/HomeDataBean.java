/*
 * Models the data part of a reply as three lists, articles, banners and hospital users, where each
 * element is a small type holding only strings. Deserializing into the outer class captures
 * nothing, because it has no fields; the lists live only in the nested DataBean.
 */
package com.taltetra.www.data;

import java.util.List;

public class HomeDataBean {
    public static class DataBean {
        /**
         * Each list stays null, not empty, when its key is absent, so iterate only after a null
         * check.
         */
        private List<ArticleListBean> article_list;
        private List<BannerSetListBean> banner_set_list;
        private List<HospitalUsersIstBean> hospital_users_ist;

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public List<BannerSetListBean> getBanner_set_list() {
            return banner_set_list;
        }

        public List<HospitalUsersIstBean> getHospital_users_ist() {
            return hospital_users_ist;
        }

        public static class BannerSetListBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * A user entry keeps every value as a string, including lnterrogation_volume and
         * reservation_quantity, so counts need parsing before any comparison or sum.
         */
        public static class HospitalUsersIstBean {
            private String avatar;
            private String be_good_at;
            /**
             * id is a String here and in ArticleListBean, so ids must be compared with equals, not
             * ==.
             */
            private String id;
            private String lnterrogation_volume;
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

        /**
         * Article entries share id and image with the user entries but add a title and a
         * description.
         */
        public static class ArticleListBean {
            private String description;
            private String id;
            private String image;
            private String title;

            public String getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
