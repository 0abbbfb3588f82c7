/*
 * Models a reply made of an int code, an info string and a list of address entries. Only the entry
 * type is Serializable, so a single entry, not the whole reply, can go into an Intent extra or a
 * Bundle.
 */
package com.taltetra.www.data;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {
    private int code;
    private List<DataBean> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Serializable needs every field to be serializable too. All seven fields are Strings, so any
     * new field must keep that rule.
     */
    public static class DataBean implements Serializable {
        private String address;
        private String city_name;
        private String district;
        private String id;
        private String name;
        private String phone;
        private String province;

        public String getAddress() {
            return address;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict() {
            return district;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }
    }
}
