/*
 * Models a list of areas, each with a name, a citycode, and lat and lng kept as strings. Unlike
 * most replies here, it has setters, so code can build or change one.
 */
package com.taltetra.www.data;

import java.io.Serializable;
import java.util.List;

public class AreaDataBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String citycode;
        private String lat;
        private String lng;
        private String name;

        /**
         * citycode has a setter but no getter, so it can be written but not read back through this
         * class.
         */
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
