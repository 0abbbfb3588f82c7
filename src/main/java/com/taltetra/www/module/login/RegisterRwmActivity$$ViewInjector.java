/*
 * Binds RegisterRwmActivity's phone field and its forget_pw text, and sends clicks on forget_pw
 * and the login button to the activity's onClick, which branches on view id. reset clears the two
 * stored fields.
 */
package com.taltetra.www.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterRwmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterRwmActivity target, Object source) {
    View view;
    // Binding has to be done before initViews runs, because initViews writes text into forget_pw.
    target.account = (EditText) finder.findRequiredView(source, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.forget_pw, "field 'forget_pw' and method 'onClick'");
    target.forget_pw = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The login button is looked up only to attach its listener; it is not kept in a field.
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(RegisterRwmActivity target) {
    target.account = null;
    target.forget_pw = null;
  }
}
