package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltetra.www.R;

/**
 * Finds views for {@link ZaixianWenzhenListActivity}
 */
public class ZaixianWenzhenListActivity$$ViewInjector {
  /**
   * Injects views into {@link ZaixianWenzhenListActivity}
   */
  public static void inject(final ButterKnife.Finder finder, final com.taltetra.www.baping.ZaixianWenzhenListActivity target, Object source) {
    // findRequiredView fails when R.id.et is absent, so the layout must contain it.
    View view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = (EditText) view;
  }

  /**
   * Resets the views on {@link ZaixianWenzhenListActivity}
   */
  public static void reset(final com.taltetra.www.baping.ZaixianWenzhenListActivity target) {
    // Drops the reference so the activity no longer holds the view.
    target.et = null;

  }
}
