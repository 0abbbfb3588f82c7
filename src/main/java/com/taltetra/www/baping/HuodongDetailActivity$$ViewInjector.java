/*
 * Looks up the title, des and time views of HuodongDetailActivity by id and stores them in its
 * titleTv, des and timeTv fields; reset sets all three back to null.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

/**
 * Finder/Views injector for {@link com.taltetra.www.baping.HuodongDetailActivity}
 */
public class HuodongDetailActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.HuodongDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent,
    // rather than returning null.
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = (TextView) view;

    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = (TextView) view;

    view = finder.findRequiredView(source, R.id.time, "field 'timeTv'");
    target.timeTv = (TextView) view;
  }

  public static void reset(com.taltetra.www.baping.HuodongDetailActivity target) {
    target.titleTv = null;
    target.des = null;
    target.timeTv = null;
  }

}
