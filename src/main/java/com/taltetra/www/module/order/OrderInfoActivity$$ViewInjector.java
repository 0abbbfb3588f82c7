/*
 * Binds the order detail activity's views and click handlers by resource id, assigning each
 * looked-up view directly into the activity's package-visible fields. inject must run once the
 * activity's layout is in place and before any of those fields is read, and reset clears the same
 * fields afterwards. The four clickable ids all forward to the activity's single onClick, which
 * picks the action by view id.
 */
package com.taltetra.www.module.order;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class OrderInfoActivity$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, which fails when the id is absent from source;
     * the quoted text names the field or method in that failure. A view whose layout type does not
     * match its cast raises ClassCastException here, so a layout change must keep these types.
     */
    public static void inject(ButterKnife.Finder finder, final com.taltetra.www.module.order.OrderInfoActivity target, Object source) {
        target.btn_reback = (android.widget.TextView) finder.findRequiredView(source, R.id.btn_reback, "field 'btn_reback'");
        // ll_loading, rl_lijian, ll_ps and des are kept as plain View with no cast, so any view
        // type in the layout works for them.
        target.ll_loading = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
        target.btn_receive = (android.widget.TextView) finder.findRequiredView(source, R.id.btn_receive, "field 'btn_receive'");
        target.btn_print = (android.widget.TextView) finder.findRequiredView(source, R.id.btn_print, "field 'btn_print'");
        target.state = (android.widget.TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
        target.orderId = (android.widget.TextView) finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
        target.address = (android.widget.TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
        target.rename = (android.widget.TextView) finder.findRequiredView(source, R.id.rename, "field 'rename'");
        target.rl_lijian = finder.findRequiredView(source, R.id.rl_lijian, "field 'rl_lijian'");
        target.lijian = (android.widget.TextView) finder.findRequiredView(source, R.id.lijian, "field 'lijian'");
        target.buchujia = (android.widget.TextView) finder.findRequiredView(source, R.id.buchujia, "field 'buchujia'");
        target.retel = (android.widget.TextView) finder.findRequiredView(source, R.id.retel, "field 'retel'");
        target.ps_id = (android.widget.TextView) finder.findRequiredView(source, R.id.ps_id, "field 'ps_id'");
        target.ps_name = (android.widget.TextView) finder.findRequiredView(source, R.id.ps_name, "field 'ps_name'");
        target.ll_ps = finder.findRequiredView(source, R.id.ll_ps, "field 'll_ps'");
        target.ps_tel = (android.widget.TextView) finder.findRequiredView(source, R.id.ps_tel, "field 'ps_tel'");
        // The list is cast to the library's MyListView; the activity sets its adapter on each
        // successful order load.
        target.listview = (com.base.gaom.baselib.view.MyListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.price = (android.widget.TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
        target.tvTotalMoney = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.kuaidiInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.kuaidi_info, "field 'kuaidiInfo'");
        target.des = finder.findRequiredView(source, R.id.des, "field 'des'");
        target.des_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.des_tv, "field 'des_tv'");
        target.shop_name = (android.widget.TextView) finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
        // Each listener is its own anonymous class, but all four pass the clicked view to
        // target.onClick. Adding a clickable id here therefore also needs a matching case in that
        // method's switch.
        finder.findRequiredView(source, R.id.ps_call, "method 'onClick'").setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.fl_tel, "method 'onClick'").setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.fl_loc, "method 'onClick'").setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.head_back, "method 'onClick'").setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Nulls the same 23 fields that inject filled; the click listeners already set on the views
     * stay attached.
     */
    public static void reset(com.taltetra.www.module.order.OrderInfoActivity target) {
        target.btn_reback = null;
        target.ll_loading = null;
        target.btn_receive = null;
        target.btn_print = null;
        target.state = null;
        target.orderId = null;
        target.address = null;
        target.rename = null;
        target.rl_lijian = null;
        target.lijian = null;
        target.buchujia = null;
        target.retel = null;
        target.ps_id = null;
        target.ps_name = null;
        target.ll_ps = null;
        target.ps_tel = null;
        target.listview = null;
        target.price = null;
        target.tvTotalMoney = null;
        target.kuaidiInfo = null;
        target.des = null;
        target.des_tv = null;
        target.shop_name = null;
    }
}
