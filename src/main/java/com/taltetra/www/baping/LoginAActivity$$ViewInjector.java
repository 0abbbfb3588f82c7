/*
 * Binds the views of LoginAActivity's layout to that activity's fields and wires their clicks, in
 * the form ButterKnife uses for a generated injector. inject looks up each view by resource id in
 * source through the Finder, casts it to the field's type and stores it on target. Six views
 * (login, pwl, pwl2, tv_get_code_reg, forget_pw and loginx) get listeners that forward to the
 * single target.onViewClicked, which then branches on the view id. reset undoes the field
 * assignments.
 */
package com.taltetra.www.baping;

import android.view.View;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class LoginAActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LoginAActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted fields and method when the id is
    // absent from the layout, so every view looked up here must exist.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    // login is kept as a plain View, so any widget type works for it; the other fields are cast
    // and throw ClassCastException if the layout uses a different type.
    target.login = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.pwl, "field 'pwl' and method 'onViewClicked'");
    target.pwl = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.pwl2, "field 'pwl2' and method 'onViewClicked'");
    target.pwl2 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.rl_yzm, "field 'rlYzm'");
    target.rlYzm = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.yzm, "field 'yzm'");
    target.yzm = (android.widget.EditText) view;
    // One view feeds two fields, tvGetCodeReg and tv_get_code_reg, so both hold the same TextView
    // after inject.
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tvGetCodeReg', field 'tv_get_code_reg', and method 'onViewClicked'");
    target.tvGetCodeReg = (android.widget.TextView) view;
    target.tv_get_code_reg = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yzm2, "field 'rlYzm2'");
    target.rlYzm2 = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_pw, "field 'rlPw'");
    target.rlPw = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pw, "field 'pw'");
    target.pw = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.rl_pw2, "field 'rlPw2'");
    target.rlPw2 = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.forget_pw, "field 'forget_pw' and method 'onViewClicked'");
    target.forget_pw = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // loginx is bound only for its click; no field keeps it.
    view = finder.findRequiredView(source, R.id.loginx, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }
  /**
   * Nulls every field that inject assigned; the click listeners stay on the views and capture only
   * target, not the fields.
   */
  public static void reset(LoginAActivity target) {
    target.login = null;
    target.pwl = null;
    target.pwl2 = null;
    target.tel = null;
    target.rlYzm = null;
    target.yzm = null;
    target.tvGetCodeReg = null;
    target.tv_get_code_reg = null;
    target.rlYzm2 = null;
    target.rlPw = null;
    target.pw = null;
    target.rlPw2 = null;
    target.forget_pw = null;
  }
}
