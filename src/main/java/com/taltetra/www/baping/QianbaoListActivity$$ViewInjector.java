/*
 * Binds QianbaoListActivity's two required labels, all and today, to their layout ids, and reset
 * clears both references; a missing view fails with the given field description.
 */
package com.taltetra.www.baping;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

/**
 * Finds views for {@link QianbaoListActivity}.
 */
public class QianbaoListActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final QianbaoListActivity target, Object source) {
    target.all = (TextView)finder.findRequiredView(source, R.id.all, "field 'all'");
    target.today = (TextView)finder.findRequiredView(source, R.id.today, "field 'today'");
  }

  public static void reset(QianbaoListActivity target) {
    target.all = null;
    target.today = null;
  }

}
