/*
 * Connects the change-password layout to a ChangePwActivity. inject looks up five required views
 * by resource id and stores them in the activity's fields. It then gives four more views click
 * listeners that all forward to the activity's single onClick, which tells them apart by view id.
 * reset clears the five fields but leaves the listeners attached. inject must run before anything
 * reads those fields.
 */
package com.taltetra.www.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ChangePwActivity$$ViewInjector {
  /**
   * Each lookup is cast to the field's widget type, so the layout must declare that type under
   * that id; the text argument names the field or method in the error ButterKnife raises when the
   * id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final ChangePwActivity target, Object source) {
    target.eye = (ImageView) finder.findRequiredView(source, R.id.eye, "field 'eye'");
    target.eye2 = (ImageView) finder.findRequiredView(source, R.id.eye2, "field 'eye2'");
    target.oldpw = (EditText) finder.findRequiredView(source, R.id.oldpw, "field 'oldpw'");
    target.newpw = (EditText) finder.findRequiredView(source, R.id.newpw, "field 'newpw'");
    target.newpw2 = (EditText) finder.findRequiredView(source, R.id.newpw2, "field 'newpw2'");
    // The three later blocks repeat this pattern, so one switch in the activity handles all four
    // views.
    finder.findRequiredView(source, R.id.eye_fl, "method 'onClick'").setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            target.onClick(v);
          }
        });
    finder.findRequiredView(source, R.id.eye_fl2, "method 'onClick'").setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            target.onClick(v);
          }
        });
    finder.findRequiredView(source, R.id.btn_save, "method 'onClick'").setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            target.onClick(v);
          }
        });
    finder.findRequiredView(source, R.id.forget_pw, "method 'onClick'").setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            target.onClick(v);
          }
        });
  }

  /**
   * Only the fields are nulled here; the click listeners set in inject are not removed.
   */
  public static void reset(ChangePwActivity target) {
    target.eye = null;
    target.eye2 = null;
    target.oldpw = null;
    target.newpw = null;
    target.newpw2 = null;
  }
}
