/*
 * Holds two lists, info_day and info_week, that share the InfoDayDTO shape of id, orderid,
 * patient_name and appointment_start_time strings.
 */
package com.taltetra.www.data;

import java.util.List;

public class TaskStatusBean {
    private List<InfoDayDTO> info_day;
    private List<InfoDayDTO> info_week;

    public List<InfoDayDTO> getInfo_day() {
        return info_day;
    }

    public List<InfoDayDTO> getInfo_week() {
        return info_week;
    }

    public static class InfoDayDTO {
        /**
         * appointment_start_time is a raw string, so sorting by it or doing date math needs
         * parsing first.
         */
        private String appointment_start_time;
        private String id;
        private String orderid;
        private String patient_name;

        public String getAppointment_start_time() {
            return appointment_start_time;
        }

        public String getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getPatient_name() {
            return patient_name;
        }
    }
}
