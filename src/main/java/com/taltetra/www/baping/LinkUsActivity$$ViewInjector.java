/*
 * Binds and clears the four view fields of LinkUsActivity. inject looks up each field by id in the
 * source, and reset sets all four back to null so the activity stops holding them.
 */
package com.taltetra.www.baping;

import butterknife.ButterKnife;

import com.taltetra.www.R;

@SuppressWarnings("ALL")
public class LinkUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.LinkUsActivity target, Object source) {
    // findRequiredView throws an exception naming the quoted field when the id is not found in the
    // source.
    target.tel = (android.widget.TextView) finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.wx = (android.widget.TextView) finder.findRequiredView(source, R.id.wx, "field 'wx'");
    target.code = (android.widget.TextView) finder.findRequiredView(source, R.id.code, "field 'code'");
    target.fl_up = (android.view.View) finder.findRequiredView(source, R.id.fl_up, "field 'fl_up'");
  }

  public static void reset(com.taltetra.www.baping.LinkUsActivity target) {
    target.tel = null;
    target.wx = null;
    target.code = null;
    target.fl_up = null;
  }
}
