/*
 * Declares an empty HotBean nested in an empty DataBean; neither type holds data.
 */
package com.taltetra.www.data;

public class HomeListBean {
    public static class DataBean {
        public static class HotBean {
        }
    }
}
