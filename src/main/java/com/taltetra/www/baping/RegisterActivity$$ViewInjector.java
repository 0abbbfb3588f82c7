/*
 * Binds RegisterActivity's account, sms and password inputs and its code button, and sends clicks
 * on the code button and on fl_up to onClick. The account field comes from the view with id tel.
 * reset clears the four fields but not the listeners.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

/**
 * Finds views for {@link RegisterActivity}.
 */
public class RegisterActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    target.account = (EditText)finder.findRequiredView(source, R.id.tel, "field 'account'");
    target.sms = (EditText)finder.findRequiredView(source, R.id.sms, "field 'sms'");
    View view;
    // The code button is both a field and a click source, so one lookup serves both and its
    // description lists both.
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tv_get_code_reg' and method 'onClick'");
    target.tv_get_code_reg = (TextView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    target.password = (EditText)finder.findRequiredView(source, R.id.pw, "field 'password'");
    finder.findRequiredView(source, R.id.fl_up, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public static void reset(RegisterActivity target) {
    target.account = null;
    target.sms = null;
    target.tv_get_code_reg = null;
    target.password = null;
  }

}
