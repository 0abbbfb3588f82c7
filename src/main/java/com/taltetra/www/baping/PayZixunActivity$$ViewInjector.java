/*
 * Binds the payment screen's views into a PayZixunActivity. inject looks up each required view in
 * source by id and stores the two payment-choice icons and the two price labels in the target's
 * fields. It also wires the WeChat row, the Alipay row and the confirm button so that every click
 * goes to the target's single onClick, which branches on the view id. reset clears only the four
 * fields; the click listeners stay attached to their views.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class PayZixunActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.PayZixunActivity target, Object source) {
    View view;
    target.cbWx = (ImageView) finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'");
    target.cbAlipay = (ImageView) finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay'");
    target.price1 = (TextView) finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price2 = (TextView) finder.findRequiredView(source, R.id.price2, "field 'price2'");
    // The description string only labels the lookup. All three clickable views share one onClick,
    // so the activity tells them apart by view id alone.
    view = finder.findRequiredView(source, R.id.wx, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alipay, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.taltetra.www.baping.PayZixunActivity target) {
    target.cbWx = null;
    target.cbAlipay = null;
    target.price1 = null;
    target.price2 = null;
  }
}
