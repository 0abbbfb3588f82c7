/*
 * Binds the second registration screen's views: the phone, password and code fields, the eye
 * image, the get-code button and two HighlightTextViews. Clicks on the get-code button, eye_fl and
 * the login button go to the activity's onClick, which branches on view id. reset nulls the seven
 * stored fields.
 */
package com.taltetra.www.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;
import com.taltetra.www.view.HighlightTextView;

// Generated code from Butter Knife. Do not modify!
public class RegisterRwmNextActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterRwmNextActivity target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if its id is missing, so the layout
    // must provide every id used here before the activity touches these fields.
    target.account = (EditText) finder.findRequiredView(source, R.id.account, "field 'account'");
    target.password = (EditText) finder.findRequiredView(source, R.id.password, "field 'password'");
    target.code = (EditText) finder.findRequiredView(source, R.id.code, "field 'code'");
    target.eye = (ImageView) finder.findRequiredView(source, R.id.eye, "field 'eye'");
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
    target.tv_time = (HighlightTextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    // The field highlighttextView is bound to the view with id tv_result, not to an id of its own
    // name, so layout edits must keep tv_result.
    target.highlighttextView = (HighlightTextView) finder.findRequiredView(source, R.id.tv_result, "field 'highlighttextView'");
    // Clicks are taken on eye_fl, a different view from eye. The eye field is stored only so that
    // onClick can swap its image.
    view = finder.findRequiredView(source, R.id.eye_fl, "method 'onClick'");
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

  public static void reset(RegisterRwmNextActivity target) {
    target.account = null;
    target.password = null;
    target.code = null;
    target.eye = null;
    target.tv_get_code_reg = null;
    target.tv_time = null;
    target.highlighttextView = null;
  }
}
