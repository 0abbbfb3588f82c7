/*
 * Groups three search result lists. article_list and video_list share the ArticleListDTO shape of
 * id, title, description and image, while hospital_users_ist holds HospitalUsersIstDTO entries
 * with profile fields and counts kept as strings. Any list may be null when not filled, so callers
 * check before iterating.
 */
package com.taltetra.www.data;

import java.util.List;

public class SearchBean {
    private List<ArticleListDTO> article_list;
    private List<HospitalUsersIstDTO> hospital_users_ist;
    /**
     * video_list reuses ArticleListDTO, so videos and articles expose the same four fields.
     */
    private List<ArticleListDTO> video_list;

    public List<ArticleListDTO> getArticle_list() {
        return article_list;
    }

    public List<HospitalUsersIstDTO> getHospital_users_ist() {
        return hospital_users_ist;
    }

    public List<ArticleListDTO> getVideo_list() {
        return video_list;
    }

    public static class HospitalUsersIstDTO {
        private String avatar;
        private String be_good_at;
        /**
         * id is an int here, while SearchYsData.DataBean keeps its id as a string, so code moving
         * ids between them has to convert.
         */
        private int id;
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

        public int getId() {
            return id;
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

    public static class ArticleListDTO {
        private String description;
        private int id;
        private String image;
        private String title;

        public String getDescription() {
            return description;
        }

        public int getId() {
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
