/*
 * Connects the password-recovery layout to a ForgetPwActivity. inject stores six required views in
 * the activity's fields, plus the get-code TextView, which is both stored and given a click
 * listener. It then adds listeners to three more views. Every listener forwards to the activity's
 * onClick, which switches on the view id. reset nulls all seven fields but leaves the listeners in
 * place. The activity's countdown and validation code rely on these fields being set.
 */
package com.taltetra.www.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ForgetPwActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetPwActivity target, Object source) {
    target.eye = (ImageView) finder.findRequiredView(source, R.id.eye, "field 'eye'");
    target.eye2 = (ImageView) finder.findRequiredView(source, R.id.eye2, "field 'eye2'");
    target.code = (EditText) finder.findRequiredView(source, R.id.code, "field 'code'");
    target.newpw = (EditText) finder.findRequiredView(source, R.id.newpw, "field 'newpw'");
    target.newpw2 = (EditText) finder.findRequiredView(source, R.id.newpw2, "field 'newpw2'");
    // The layout id is tel but the field is telTv, so a rename must keep both sides in step.
    target.telTv = (TextView) finder.findRequiredView(source, R.id.tel, "field 'telTv'");
    // A single lookup serves both the field and its listener, so the description mentions both.
    View view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tv_get_code_reg' and method 'onClick'");
    target.tv_get_code_reg = (TextView) view;
    // This listener lets onClick resend a code through the tv_get_code_reg case.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The remaining three views get listeners only and have no field.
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
  }

  /**
   * Clears all seven fields that inject sets; the listeners stay attached to their views.
   */
  public static void reset(ForgetPwActivity target) {
    target.eye = null;
    target.eye2 = null;
    target.code = null;
    target.newpw = null;
    target.newpw2 = null;
    target.telTv = null;
    target.tv_get_code_reg = null;
  }
}
