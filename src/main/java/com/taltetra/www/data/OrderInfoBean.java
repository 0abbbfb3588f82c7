/*
 * Models an order detail reply whose data object pairs an order object with an activity object.
 * The two nested types are read separately through getOrder and getActivity, and either one is
 * null if its key is absent.
 */
package com.taltetra.www.data;

import java.util.List;

public class OrderInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ActivityBean activity;
        private OrderBean order;

        public ActivityBean getActivity() {
            return activity;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            private String add_time;
            /**
             * code is a list of strings rather than a single value, so an order can carry several
             * codes; the list is null when the key is absent.
             */
            private List<String> code;
            /**
             * is_win and activity_status are ints, so missing keys read as 0.
             */
            private int is_win;
            /**
             * num and order_amount are strings, unlike need_sum and stocks below, which are ints
             * ready for arithmetic.
             */
            private String num;
            private String order_amount;
            private String order_sn;

            public String getAdd_time() {
                return add_time;
            }

            public List<String> getCode() {
                return code;
            }

            public int getIs_win() {
                return is_win;
            }

            public String getNum() {
                return num;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_sn() {
                return order_sn;
            }
        }

        public static class ActivityBean {
            private int activity_status;
            private String img;
            private String name;
            private int need_sum;
            /**
             * single_price is a String, so parse it before doing arithmetic with the int counts.
             */
            private String single_price;
            private int stocks;
            private String win_code;

            public int getActivity_status() {
                return activity_status;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getNeed_sum() {
                return need_sum;
            }

            public String getSingle_price() {
                return single_price;
            }

            public int getStocks() {
                return stocks;
            }

            public String getWin_code() {
                return win_code;
            }
        }
    }
}
