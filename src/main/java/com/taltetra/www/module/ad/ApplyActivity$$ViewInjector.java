/*
 * Binds the apply screen's views to ApplyActivity's fields and routes clicks from six views to
 * that activity's single onClick method. reset clears the same fields again. inject must run after
 * the layout is inflated, because every lookup uses findRequiredView, and ButterKnife throws when
 * a required id is absent. reset nulls only the fields and leaves the click listeners set on the
 * views.
 */
package com.taltetra.www.module.ad;

import android.view.View;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ApplyActivity$$ViewInjector {
  /**
   * The text passed with each id names the field or method being bound, so a missing view produces
   * an error naming it. source is the object the finder searches. ApplyActivity calls
   * ButterKnife.inject(this), so here source is the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.module.ad.ApplyActivity target, Object source) {
    target.sb_persionaere = (com.kyleduo.switchbutton.SwitchButton) finder.findRequiredView(source, R.id.sb_persionaere, "field 'sb_persionaere'");
    target.ivCheck = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    // iv_loc is a TextView despite its prefix, and is only made visible once a location has been
    // chosen.
    target.iv_loc = (android.widget.TextView) finder.findRequiredView(source, R.id.iv_loc, "field 'iv_loc'");
    target.etTuiguangId = (android.widget.EditText) finder.findRequiredView(source, R.id.et_tuiguang_id, "field 'etTuiguangId'");
    target.etMerchantId = (android.widget.EditText) finder.findRequiredView(source, R.id.et_merchant_id, "field 'etMerchantId'");
    target.etShopName = (android.widget.EditText) finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etName = (android.widget.EditText) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.tvArea = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    // The field tvNum is bound to the id tv_nums, so the id and the field name differ.
    target.tvNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_nums, "field 'tvNum'");
    target.ivShagnjia = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_shagnjia, "field 'ivShagnjia'");
    target.ivZhizhao = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_zhizhao, "field 'ivZhizhao'");
    // highlighttextView is bound to the id tv_result, not to an id matching its name.
    target.highlighttextView = (com.taltetra.www.view.HighlightTextView) finder.findRequiredView(source, R.id.tv_result, "field 'highlighttextView'");
    // One local is reused for every clickable view. Each listener forwards the clicked view to
    // target.onClick, which tells the views apart by id. Adding a clickable view here therefore
    // needs a matching case in that switch, or the click falls to its default branch and does
    // nothing.
    View view;
    view = finder.findRequiredView(source, R.id.jianjie_rl, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
          }
          }
      );
    view = finder.findRequiredView(source, R.id.loc_rl, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
          }
          }
      );
    view = finder.findRequiredView(source, R.id.xieyi, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
          }
          }
      );
    view = finder.findRequiredView(source, R.id.btn_dpzp, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
          }
          }
      );
    view = finder.findRequiredView(source, R.id.btn_yyzz, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
          }
          }
      );
    view = finder.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
          }
          }
      );
  }
  /**
   * Nulls exactly the twelve fields that inject assigns, so the activity stops referencing the
   * views. The listeners created in inject still hold the target.
   */
  public static void reset(com.taltetra.www.module.ad.ApplyActivity target) {
    target.sb_persionaere = null;
    target.ivCheck = null;
    target.iv_loc = null;
    target.etTuiguangId = null;
    target.etMerchantId = null;
    target.etShopName = null;
    target.etName = null;
    target.tvArea = null;
    target.tvNum = null;
    target.ivShagnjia = null;
    target.ivZhizhao = null;
    target.highlighttextView = null;
  }
}
