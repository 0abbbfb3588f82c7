/*
 * Binds the result and advice text views of CeshiJieguoActivity by id. Both lookups are required
 * and cast to TextView, and reset clears the two fields again.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class CeshiJieguoActivity$$ViewInjector {
  public static void reset(CeshiJieguoActivity target) {
    target.result = null;
    target.advice = null;
  }

  public static void inject(ButterKnife.Finder finder, CeshiJieguoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target.result = (TextView) view;
    view = finder.findRequiredView(source, R.id.advice, "field 'advice'");
    target.advice = (TextView) view;
  }
}
