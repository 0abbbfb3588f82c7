/*
 * Holds a list of DataBean entries, each keyed by id and naming a hospital_name, a booking_office
 * and an appointment_expert, with appointment start and end times, all as strings.
 */
package com.taltetra.www.data;

import java.util.List;

public class WdyyData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Start and end times are kept as two unparsed strings, so the caller must compute any
         * duration or ordering.
         */
        private String appointment_end_time;
        private String appointment_expert;
        private String appointment_start_time;
        private String booking_office;
        private String hospital_name;
        private String id;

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

        public String getHospital_name() {
            return hospital_name;
        }

        public String getId() {
            return id;
        }
    }
}
