/*
 * Models a reply whose data is a list of rows with activity and order ids, a name, an image, an
 * int activity_status, and int need_sum and stocks.
 */
package com.taltetra.www.data;

import java.util.List;

public class OrderListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String act_id;
        private int activity_status;
        private String img;
        private String name;
        /**
         * need_sum and stocks are ints, as in OrderInfoBean.ActivityBean, so the two can be
         * compared directly; absent keys read as 0.
         */
        private int need_sum;
        private String order_id;
        private int stocks;

        public String getAct_id() {
            return act_id;
        }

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

        public String getOrder_id() {
            return order_id;
        }

        public int getStocks() {
            return stocks;
        }
    }
}
