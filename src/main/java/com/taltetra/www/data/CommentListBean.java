/*
 * Both the outer type and its DataBean are empty and hold no data.
 */
package com.taltetra.www.data;

public class CommentListBean {
    public static class DataBean {
    }
}
