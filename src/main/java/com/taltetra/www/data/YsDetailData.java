/*
 * Wraps a DataBean that pairs an InfoBean of profile strings, such as nickname, avatar, position
 * and brief_introduction, with a comment list. The comment entries reuse
 * WDjfBean.DataBean.ListBean, so each exposes add_time, describe, money and an int type rather
 * than the avatar and content found in the CommentBean classes elsewhere.
 */
package com.taltetra.www.data;

import java.util.List;

public class YsDetailData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // the doctor page lists these comments with an adapter typed WDjfBean.DataBean.ListBean
        private List<WDjfBean.DataBean.ListBean> comment;
        private InfoBean info;

        public List<WDjfBean.DataBean.ListBean> getComment() {
            return comment;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * InfoBean has getters only. inquiry_fee and the counts are strings, so numeric use needs
         * parsing and a null check.
         */
        public static class InfoBean {
            private String avatar;
            private String be_good_at;
            private String brief_introduction;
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

            public String getBrief_introduction() {
                return brief_introduction;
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
}
