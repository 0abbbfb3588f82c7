/*
 * Binds ForgetSetPwActivity's two password fields by resource id and routes clicks on the login
 * view to the activity's onClick; reset nulls the two fields but leaves the click listener in
 * place.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltetra.www.R;

@SuppressWarnings("all")
public class ForgetSetPwActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetSetPwActivity target, Object source) {
    target.password = (EditText) finder.findRequiredView(source, R.id.pw, "field 'password'");
    target.password2 = (EditText) finder.findRequiredView(source, R.id.pw2, "field 'password2'");
    View view;
    // No field keeps the login view.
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

  public static void reset(ForgetSetPwActivity target) {
    target.password = null;
    target.password2 = null;
  }
}
