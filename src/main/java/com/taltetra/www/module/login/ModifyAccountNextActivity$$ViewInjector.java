/*
 * Binds ModifyAccountNextActivity's new-number input, code input and get-code button, and sends
 * clicks on the get-code and submit buttons to its onClick. Every id must exist in the layout or
 * the Finder lookup fails.
 */
package com.taltetra.www.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ModifyAccountNextActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyAccountNextActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = (EditText) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (EditText) view;
    // Stored in a field and given a listener, since the activity both handles its clicks and
    // passes it to the countdown.
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tv_get_code_reg' and method 'onClick'");
    target.tv_get_code_reg = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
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
   * Clears the stored views only; the listeners remain.
   */
  public static void reset(ModifyAccountNextActivity target) {
    target.account = null;
    target.code = null;
    target.tv_get_code_reg = null;
  }
}
