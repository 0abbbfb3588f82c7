/*
 * Models an order detail reply: a code, info text and one order record holding an address,
 * coordinates, money fields, a list of goods lines, a status object, a replace_send object and
 * rider info. The record and every nested type implement Serializable, because Java serialization
 * walks into object fields and throws NotSerializableException on any field that is not
 * serializable. Most amounts are strings, but erect_money is an int and each goods line has an int
 * count and a double price.
 */
package com.taltetra.www.data;

import java.io.Serializable;
import java.util.List;

public class OrderInfoData {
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

    /**
     * orderGoods is declared as List, which is not itself Serializable, so serializing the record
     * works only when the list object filling it is serializable, as ArrayList is.
     */
    public static class DataBean implements Serializable {
        private String building_number;
        private String complement_money;
        /**
         * erect_money is an int while complement_money and total_money are strings, so a sum that
         * mixes them must parse the strings first, for example "12.50" becomes 12.5 before adding.
         */
        private int erect_money;
        private String fee;
        private String goods_sum;
        private String id;
        /**
         * lat and lng are strings that need Double.parseDouble before any numeric use, and either
         * one may be null.
         */
        private String lat;
        private String lng;
        private List<OrderGoodsBean> orderGoods;
        private OrderStatusBean orderStatus;
        private Replace_sendBean replace_send;
        /**
         * replace_send_status is a string separate from the replace_send object, and nothing here
         * ties the two together, so check each one on its own before use.
         */
        private String replace_send_status;
        private Rider_infoBean rider_info;
        private String total_money;
        private String u_remark;
        private String user_tel;
        private String username;
        private String village;

        public String getBuilding_number() {
            return building_number;
        }

        public String getComplement_money() {
            return complement_money;
        }

        public int getErect_money() {
            return erect_money;
        }

        public String getFee() {
            return fee;
        }

        public String getGoods_sum() {
            return goods_sum;
        }

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public OrderStatusBean getOrderStatus() {
            return orderStatus;
        }

        public Replace_sendBean getReplace_send() {
            return replace_send;
        }

        public String getReplace_send_status() {
            return replace_send_status;
        }

        public Rider_infoBean getRider_info() {
            return rider_info;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getU_remark() {
            return u_remark;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public String getUsername() {
            return username;
        }

        public String getVillage() {
            return village;
        }

        public static class OrderStatusBean implements Serializable {
            /**
             * status is a String here, unlike the int status fields in other beans, so compare it
             * with equals.
             */
            private String status;
            private String status_desc;

            public String getStatus() {
                return status;
            }

            public String getStatus_desc() {
                return status_desc;
            }
        }

        public static class Replace_sendBean implements Serializable {
            private String name;
            private String number;
            private String tel;

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getTel() {
                return tel;
            }
        }

        public static class Rider_infoBean implements Serializable {
            private String rider_code;
            private String rider_mobile;
            private String rider_name;

            public String getRider_code() {
                return rider_code;
            }

            public String getRider_mobile() {
                return rider_mobile;
            }

            public String getRider_name() {
                return rider_name;
            }
        }

        public static class OrderGoodsBean implements Serializable {
            private String goods_img;
            private String goods_name;
            // a count; callers print it and pass it to mul(double, double)
            private int goods_num;
            private String goods_spec;
            /**
             * goods_num widens from int to double when it is multiplied by this price, for example
             * 3 becomes 3.0 and 3.0 times 12.5 gives 37.5; sums of double prices can still show
             * binary rounding, as 0.1 + 0.2 does.
             */
            private double market_pric;

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public double getMarket_pric() {
                return market_pric;
            }
        }
    }
}
