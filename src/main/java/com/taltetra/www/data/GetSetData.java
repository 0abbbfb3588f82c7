/*
 * Wraps a reply made of a code, info text and one settings record read through Gson. Gson takes
 * each field's JSON key from the field's own name unless @SerializedName is present, so renaming
 * any field other than abstractX stops it from being filled.
 */
package com.taltetra.www.data;

import com.google.gson.annotations.SerializedName;

public class GetSetData {
    private int code;
    private DataBean data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public static class DataBean {
        // JSON key "abstract" (a Java keyword)
        @SerializedName("abstract")
        private String abstractX;
        private String delivery_time;
        private String end_time;
        private String fee;
        private String freight_mode;
        /**
         * is_delivery is an int while is_near and is_openrider are strings, so the first compares
         * as a number and the other two must be compared as text with equals; an absent
         * is_delivery reads as 0.
         */
        private int is_delivery;
        private String is_near;
        private String is_openrider;
        private String licence;
        private String nickname;
        private String photo;
        /**
         * send_price and fee are strings, so parse them before doing sums, and guard against null
         * when their keys are missing.
         */
        private String send_price;
        /**
         * start_time and end_time are plain strings; this class enforces no format, so any
         * ordering check between them is left to the reader.
         */
        private String start_time;
        private String telphone;
        private String village;

        public String getAbstractX() {
            return abstractX;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFee() {
            return fee;
        }

        public String getFreight_mode() {
            return freight_mode;
        }

        public int getIs_delivery() {
            return is_delivery;
        }

        public String getIs_near() {
            return is_near;
        }

        public String getIs_openrider() {
            return is_openrider;
        }

        public String getLicence() {
            return licence;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSend_price() {
            return send_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getVillage() {
            return village;
        }
    }
}
