/*
 * Binds ForgetBBctivity's password field and eye icon by resource id. Clicks on the icon (yan1)
 * and on the login view both go to the activity's onViewClicked, which switches on the view id.
 * reset nulls both fields.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

@SuppressWarnings("all")
public class ForgetBBctivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetBBctivity target, Object source) {
    target.pw1 = (EditText) finder.findRequiredView(source, R.id.pw1, "field 'pw1'");
    View view;
    view = finder.findRequiredView(source, R.id.yan1, "field 'yan1' and method 'onViewClicked'");
    target.eyeIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The login view is wired for clicks only and kept in no field.
    view = finder.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(ForgetBBctivity target) {
    target.pw1 = null;
    target.eyeIcon = null;
  }
}
