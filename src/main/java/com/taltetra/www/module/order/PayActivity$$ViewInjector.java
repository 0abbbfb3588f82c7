/*
 * Binds PayActivity's price text and two check images by id. It also wires the alipay, wechat and
 * btn_sure views to forward clicks to the activity's single onClick, which tells them apart by
 * view id. reset clears only the three fields, so the click listeners stay on the views.
 */
package com.taltetra.www.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class PayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayActivity target, Object source) {
    target.sumPrice = (TextView) finder.findRequiredView(source, R.id.sum_price, "field 'sumPrice'");
    target.cbAlipay = (ImageView) finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay'");
    target.cbWechat = (ImageView) finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat'");
    // One local is reused for each clickable view, and each listener keeps a reference to target.
    View view;
    view = finder.findRequiredView(source, R.id.alipay, "method 'onClick'");
    ((View)view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat, "method 'onClick'");
    ((View)view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    ((View)view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(PayActivity target) {
    target.sumPrice = null;
    target.cbAlipay = null;
    target.cbWechat = null;
  }
}
