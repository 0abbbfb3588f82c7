/*
 * Binds ForgetActivity's views for ButterKnife. It looks up the phone, the two password fields,
 * the code field and the code button by resource id and stores them in the activity's
 * package-private fields. Clicks on the code button and on the fl_up view both go to the
 * activity's single onClick, which tells them apart by view id. reset nulls the bound fields.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

@SuppressWarnings("all")
public class ForgetActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, using the quoted description in its
   * message, so a layout missing any of these ids fails during inject.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetActivity target, Object source) {
    target.account = (EditText) finder.findRequiredView(source, R.id.tel, "field 'account'");
    target.password = (EditText) finder.findRequiredView(source, R.id.pw, "field 'password'");
    target.pw2 = (EditText) finder.findRequiredView(source, R.id.pw2, "field 'pw2'");
    target.sms = (EditText) finder.findRequiredView(source, R.id.sms, "field 'sms'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tv_get_code_reg' and method 'onClick'");
    target.tv_get_code_reg = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // fl_up is wired for clicks only; no field keeps it.
    view = finder.findRequiredView(source, R.id.fl_up, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  public static void reset(ForgetActivity target) {
    target.account = null;
    target.password = null;
    target.pw2 = null;
    target.sms = null;
    target.tv_get_code_reg = null;
  }
}
