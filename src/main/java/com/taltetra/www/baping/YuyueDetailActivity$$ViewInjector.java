/*
 * Copies views out of a layout source into YuyueDetailActivity's fields and clears them again.
 * inject looks up each id with finder.findRequiredView, passing a description string that names
 * the field in the error raised when the view is absent, and casts the result to the field's
 * declared type. reset sets the same fifteen fields back to null. ButterKnife.inject(this) in the
 * activity's onCreate is what leads here, so the activity's layout must hold every one of these
 * ids.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class YuyueDetailActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id throws at that field and the fields after it stay
   * unset. The casts assume TextView for fourteen ids and RelativeLayout for rlContent; a view of
   * another class throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.YuyueDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.yy, "field 'yy'");
    target.yy = (TextView) view;
    view = finder.findRequiredView(source, R.id.ys, "field 'ys'");
    target.ys = (TextView) view;
    view = finder.findRequiredView(source, R.id.ks, "field 'ks'");
    target.ks = (TextView) view;
    view = finder.findRequiredView(source, R.id.sj, "field 'sj'");
    target.sj = (TextView) view;
    view = finder.findRequiredView(source, R.id.cy, "field 'cy'");
    target.cy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = (TextView) view;
    view = finder.findRequiredView(source, R.id.idc, "field 'idc'");
    target.idc = (TextView) view;
    view = finder.findRequiredView(source, R.id.jg, "field 'jg'");
    target.jg = (TextView) view;
    view = finder.findRequiredView(source, R.id.idd, "field 'idd'");
    target.idd = (TextView) view;
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.noEmpty, "field 'noEmpty'");
    target.noEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, dropping the view references; the target must
   * not use them afterwards.
   */
  public static void reset(com.taltetra.www.baping.YuyueDetailActivity target) {
    target.left = null;
    target.name = null;
    target.time1 = null;
    target.yy = null;
    target.ys = null;
    target.ks = null;
    target.sj = null;
    target.cy = null;
    target.tel = null;
    target.idc = null;
    target.jg = null;
    target.idd = null;
    target.time2 = null;
    target.noEmpty = null;
    target.rlContent = null;
  }
}
