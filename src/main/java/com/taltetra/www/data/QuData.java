/*
 * Holds a list of Data entries, each a citycode, a name and a lat/lng pair kept as strings. Unlike
 * most beans here, it has setters and implements Serializable, so it can be built in code and
 * passed where a Serializable is required.
 */
package com.taltetra.www.data;

import java.io.Serializable;
import java.util.List;

public class QuData implements Serializable {
    private List<Data> dataList;

    public List<Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public static class Data implements Serializable {
        private String citycode;
        /**
         * lat and lng stay strings, so any numeric use needs parsing first and must cope with
         * null.
         */
        private String lat;
        private String lng;
        private String name;

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
