/*
 * Models a reply whose data is a list of order rows; with no setters or constructors, fields can
 * only be filled reflectively and keep Java defaults when a key is missing.
 */
package com.taltetra.www.data;

import java.io.Serializable;
import java.util.List;

public class FahuoZhongxinBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the row type is Serializable, so one row can be serialized on its own while the wrapper
     * cannot.
     */
    public static class DataBean implements Serializable {
        private String goods_sum;
        private String img;
        private String marque;
        private String name;
        private String order_amount;
        private String order_id;
        private String order_sn;
        /**
         * An absent order_status reads as 0, which cannot be told apart from a sent 0.
         */
        private int order_status;

        public String getGoods_sum() {
            return goods_sum;
        }

        public String getImg() {
            return img;
        }

        public String getMarque() {
            return marque;
        }

        public String getName() {
            return name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }
    }
}
