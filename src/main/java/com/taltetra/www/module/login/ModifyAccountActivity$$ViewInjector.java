/*
 * Binds ModifyAccountActivity's number label, code input and get-code button, and sends clicks on
 * the get-code button and the submit button to its onClick. Each required id must be present in
 * the layout or the Finder lookup fails.
 */
package com.taltetra.www.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ModifyAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyAccountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel, "field 'telTv'");
    target.telTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (EditText) view;
    // The get-code button is both stored in a field, which the countdown is later given, and given
    // a click listener.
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
   * Clears the three stored views; the listeners stay set.
   */
  public static void reset(ModifyAccountActivity target) {
    target.telTv = null;
    target.code = null;
    target.tv_get_code_reg = null;
  }
}
