/*
 * Wraps one DataBean of string fields that describe a single record: the identifiers id and
 * orderid, personal fields, hospital and booking details, appointment start and end times,
 * createtime, amount and status. There are no setters, so the values stay as filled, and getData
 * returns null when no data was set.
 */
package com.taltetra.www.data;

public class YyxqData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * amount is a string, so sums or comparisons need parsing and must cope with null.
         */
        private String amount;
        private String appointment_end_time;
        private String appointment_expert;
        private String appointment_start_time;
        private String booking_office;
        private String contact_information;
        private String createtime;
        private String hospital_name;
        private String id;
        private String id_card;
        private String name;
        private String orderid;
        /**
         * status is a string, so code branching on it compares text values.
         */
        private String status;

        public String getAmount() {
            return amount;
        }

        public String getAppointment_end_time() {
            return appointment_end_time;
        }

        public String getAppointment_expert() {
            return appointment_expert;
        }

        public String getAppointment_start_time() {
            return appointment_start_time;
        }

        public String getBooking_office() {
            return booking_office;
        }

        public String getContact_information() {
            return contact_information;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getHospital_name() {
            return hospital_name;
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

        public String getOrderid() {
            return orderid;
        }

        public String getStatus() {
            return status;
        }
    }
}
