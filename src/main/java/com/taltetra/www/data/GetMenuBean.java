/*
 * Carries one data object holding three string fields, menu1, menu2 and menu3, each null when its
 * key is absent.
 */
package com.taltetra.www.data;

public class GetMenuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String menu1;
        private String menu2;
        private String menu3;

        public String getMenu1() {
            return menu1;
        }

        public String getMenu2() {
            return menu2;
        }

        public String getMenu3() {
            return menu3;
        }
    }
}
