/*
 * The outer type has no members of its own. Only RECORDSBean, a name with a pid, carries data.
 */
package com.taltetra.www.data;

public class CityAreaData {
    public static class RECORDSBean {
        private String name;
        private String pid;

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }
    }
}
