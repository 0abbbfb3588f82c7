/*
 * Wires a SubmitOrderActivity to its layout. inject looks up each view by resource id through the
 * ButterKnife finder and stores it in the activity's package-private fields. It also attaches
 * click listeners that all forward to the single target.onClick, which tells the sources apart by
 * view id. findRequiredView fails instead of returning null when an id is absent, and quotes the
 * given description in the error. reset later drops the field references.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;
import com.shehuan.niv.NiceImageView;

public class SubmitOrderActivity$$ViewInjector {
  /**
   * The target is final so the anonymous listeners can capture it. Source is the root the finder
   * searches, so every id below must exist under it.
   */
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.SubmitOrderActivity target, Object source) {
    View view;
    // Each description string only names the field for the error raised when the view is missing.
    // It has no effect when the lookup succeeds.
    target.tvAddressName = (TextView) finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'");
    target.tvAddressPhone = (TextView) finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.llAddress = (LinearLayout) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    // This view is both stored and clickable, so its description names the field and the method.
    // The shared local view lets the listener be attached after the cast.
    view = finder.findRequiredView(source, R.id.ll_no_have_default_address, "field 'llNoHaveDefaultAddress' and method 'onClick'");
    target.llNoHaveDefaultAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ivImg = (NiceImageView) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.jifen = (TextView) finder.findRequiredView(source, R.id.jifen, "field 'jifen'");
    target.quan = (TextView) finder.findRequiredView(source, R.id.quan, "field 'quan'");
    // This and the next four clickable views are looked up only to attach listeners and get no
    // field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_quan, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.changeaddr, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.link, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tel, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the twelve fields that inject assigned. Listeners already set on the views stay
   * in place, so a click after reset still calls back into the target.
   */
  public static void reset(com.taltetra.www.baping.SubmitOrderActivity target) {
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.llNoHaveDefaultAddress = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvMoney = null;
    target.jifen = null;
    target.quan = null;
  }
}
