/*
 * Binds ForgetCheckTelActivity's phone and code fields, the smsrl container and the code button by
 * resource id. Clicks on the code button and on the login view go to the activity's onClick. reset
 * nulls all four fields.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

@SuppressWarnings("all")
public class ForgetCheckTelActivity$$ViewInjector {
  /**
   * Each lookup throws through ButterKnife if its id is absent from source, and the message names
   * the quoted field or method.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetCheckTelActivity target, Object source) {
    target.account = (EditText) finder.findRequiredView(source, R.id.tel, "field 'account'");
    target.sms = (EditText) finder.findRequiredView(source, R.id.sms, "field 'sms'");
    target.smsrl = (View) finder.findRequiredView(source, R.id.smsrl, "field 'smsrl'");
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
    // The login view is wired for clicks only; no field keeps it.
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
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

  public static void reset(ForgetCheckTelActivity target) {
    target.account = null;
    target.sms = null;
    target.smsrl = null;
    target.tv_get_code_reg = null;
  }
}
