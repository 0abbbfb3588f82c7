/*
 * Models a reply whose data is a list of rows holding an activity id, an order id, goods fields,
 * an image, a win_code and an is_rate flag; only the row type is Serializable.
 */
package com.taltetra.www.data;

import java.io.Serializable;
import java.util.List;

public class MyZhongjiangListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String act_id;
        private String goods_sum;
        private String img;
        /**
         * is_rate is an int, so a row missing it reads as 0 rather than null.
         */
        private int is_rate;
        private String marque;
        private String name;
        private String order_id;
        /**
         * win_code is a String here, as it is in OrderInfoBean.ActivityBean.
         */
        private String win_code;

        public String getAct_id() {
            return act_id;
        }

        public String getGoods_sum() {
            return goods_sum;
        }

        public String getImg() {
            return img;
        }

        public int getIs_rate() {
            return is_rate;
        }

        public String getMarque() {
            return marque;
        }

        public String getName() {
            return name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getWin_code() {
            return win_code;
        }
    }
}
