/*
 * Binds GetMoneyActivity: inject casts five input fields from their resource ids and puts a click
 * listener on the fl_up view that forwards to target.onClick, while reset nulls the five fields.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class GetMoneyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GetMoneyActivity target, Object source) {
    target.money = (EditText) finder.findRequiredView(source, R.id.money, "field 'money'");
    target.name = (EditText) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.bank = (EditText) finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.zhihang = (EditText) finder.findRequiredView(source, R.id.zhihang, "field 'zhihang'");
    target.cardnum = (EditText) finder.findRequiredView(source, R.id.cardnum, "field 'cardnum'");
    // The clickable view is looked up only to set its listener. No field holds it, so reset has
    // nothing to clear for it.
    finder.findRequiredView(source, R.id.fl_up, "method 'onClick'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onClick();
          }
        });
  }

  public static void reset(GetMoneyActivity target) {
    target.money = null;
    target.name = null;
    target.bank = null;
    target.zhihang = null;
    target.cardnum = null;
  }
}
