/*
 * Models a reply made of an int code and a list of entries. Each entry has amount, action_type,
 * res_type, timestemp and a nested action_desc holding desc and oid. The class only reads its
 * fields and never assigns them.
 */
package com.taltetra.www.data;

import java.util.List;

public class AccountData {
    private int code;
    /**
     * Reads null, not an empty list, when never assigned, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads null when unset, so check it before calling getDesc or getOid.
         */
        private Action_descBean action_desc;
        private String action_type;
        private String amount;
        private String res_type;
        private String timestemp;

        public Action_descBean getAction_desc() {
            return action_desc;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getRes_type() {
            return res_type;
        }

        public String getTimestemp() {
            return timestemp;
        }

        public static class Action_descBean {
            private String desc;
            private String oid;

            public String getDesc() {
                return desc;
            }

            public String getOid() {
                return oid;
            }
        }
    }
}
