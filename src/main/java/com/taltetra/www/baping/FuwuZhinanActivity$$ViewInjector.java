/*
 * Binds the six views FuwuZhinanActivity uses. inject looks each one up by its resource id in the
 * given source and casts it into the matching field. reset sets the same fields back to null so
 * the activity no longer holds those views.
 */
package com.taltetra.www.baping;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class FuwuZhinanActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FuwuZhinanActivity target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids stops injection.
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTel = (TextView) finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.rlhead = (RelativeLayout) finder.findRequiredView(source, R.id.rlhead, "field 'rlhead'");
    target.rlname = (RelativeLayout) finder.findRequiredView(source, R.id.rlname, "field 'rlname'");
    target.shengRL = (RelativeLayout) finder.findRequiredView(source, R.id.shengRL, "field 'shengRL'");
    target.shiRL = (RelativeLayout) finder.findRequiredView(source, R.id.shiRL, "field 'shiRL'");
  }

  public static void reset(FuwuZhinanActivity target) {
    target.tvTime = null;
    target.tvTel = null;
    target.rlhead = null;
    target.rlname = null;
    target.shengRL = null;
    target.shiRL = null;
  }
}
