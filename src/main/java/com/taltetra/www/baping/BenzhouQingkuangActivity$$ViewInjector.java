/*
 * Wires the view with id add in BenzhouQingkuangActivity to its onViewClicked method.
 * findRequiredView fails if that id is absent, and reset has nothing to clear because no fields
 * are bound.
 */
package com.taltetra.www.baping;

import android.view.View;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class BenzhouQingkuangActivity$$ViewInjector {
  public static void reset(BenzhouQingkuangActivity target) {
  }

  public static void inject(ButterKnife.Finder finder, final BenzhouQingkuangActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
}
