/*
 * Binds RegisterAActivity's views and clicks: tel, yzm and the two RelativeLayouts become fields,
 * and the code button, loginx and login all route their clicks to onViewClicked. The code button's
 * single view is stored in both tvGetCodeReg and tv_get_code_reg. reset nulls every field it set
 * but leaves the click listeners on the views.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

/**
 * Finds views for {@link RegisterAActivity}.
 */
public class RegisterAActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final RegisterAActivity target, Object source) {
    target.tel = (EditText)finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.rlYzm = (RelativeLayout)finder.findRequiredView(source, R.id.rl_yzm, "field 'rlYzm'");
    target.yzm = (EditText)finder.findRequiredView(source, R.id.yzm, "field 'yzm'");
    View view;
    // One lookup serves two fields and a method, so the description names all three and a missing
    // view reports every binding that depends on it.
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tvGetCodeReg', field 'tv_get_code_reg', and method 'onViewClicked'");
    target.tvGetCodeReg = (TextView)view;
    target.tv_get_code_reg = (TextView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlYzm2 = (RelativeLayout)finder.findRequiredView(source, R.id.rl_yzm2, "field 'rlYzm2'");
    finder.findRequiredView(source, R.id.loginx, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    finder.findRequiredView(source, R.id.login, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(RegisterAActivity target) {
    target.tel = null;
    target.rlYzm = null;
    target.yzm = null;
    target.tvGetCodeReg = null;
    target.tv_get_code_reg = null;
    target.rlYzm2 = null;
  }

}
