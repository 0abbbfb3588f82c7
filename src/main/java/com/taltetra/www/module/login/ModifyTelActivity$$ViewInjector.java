/*
 * Binds ModifyTelActivity's views by resource id into its package-private fields. It also attaches
 * click listeners that forward to the activity's single onClick(View), which tells the buttons
 * apart by view id. reset nulls the stored fields so the activity no longer holds them.
 */
package com.taltetra.www.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

// Generated code from Butter Knife. Do not modify!
public class ModifyTelActivity$$ViewInjector {
  /**
   * Each required lookup fails with the quoted description if its id is missing, so the layout
   * must contain all four ids. The login button is only given a listener and is never kept in a
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final ModifyTelActivity target, Object source) {
    View view;
    target.account = (EditText) finder.findRequiredView(source, R.id.account, "field 'account'");
    target.code = (EditText) finder.findRequiredView(source, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tv_get_code_reg' and method 'onClick'");
    target.tv_get_code_reg = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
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

  public static void reset(ModifyTelActivity target) {
    target.account = null;
    target.code = null;
    target.tv_get_code_reg = null;
  }
}
