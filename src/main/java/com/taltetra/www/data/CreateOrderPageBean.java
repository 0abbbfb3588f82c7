/*
 * Models a reply whose data object holds a count string and one address record. That record's
 * seven strings match AddressListBean.DataBean field for field.
 */
package com.taltetra.www.data;

public class CreateOrderPageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is a single address, not a list. It reads null when the reply carries none, so
         * check it before reading its fields.
         */
        private AddressBean address;
        private String count;

        public AddressBean getAddress() {
            return address;
        }

        public String getCount() {
            return count;
        }

        /**
         * Unlike AddressListBean.DataBean, this type is not Serializable, so it cannot be passed
         * as a Serializable Intent extra as it stands.
         */
        public static class AddressBean {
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
}
