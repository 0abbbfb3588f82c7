/*
 * Binds the six read-only text views of GetMoneyDetailActivity by resource id and clears them
 * again in reset.
 */
package com.taltetra.www.baping;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class GetMoneyDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GetMoneyDetailActivity target, Object source) {
    // Each lookup is required, so a missing id stops injection with the quoted field description
    // in the error.
    target.money = (TextView) finder.findRequiredView(source, R.id.money, "field 'money'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.bank = (TextView) finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.zhihang = (TextView) finder.findRequiredView(source, R.id.zhihang, "field 'zhihang'");
    target.cardnum = (TextView) finder.findRequiredView(source, R.id.cardnum, "field 'cardnum'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
  }

  public static void reset(GetMoneyDetailActivity target) {
    target.money = null;
    target.name = null;
    target.bank = null;
    target.zhihang = null;
    target.cardnum = null;
    target.time = null;
  }
}
