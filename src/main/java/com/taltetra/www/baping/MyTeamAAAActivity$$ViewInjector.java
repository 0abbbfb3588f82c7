/*
 * Binds this activity's two count TextViews from the layout and forwards clicks on views a and b
 * to the activity's onClick; reset clears the two field references.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class MyTeamAAAActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain all four ids before
   * inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final MyTeamAAAActivity target, Object object) {
    View view;
    //view field
    view = finder.findRequiredView(object, R.id.tv_a_num, "field 'tvANum'");
    target.tvANum = (TextView) view;
    //view field
    view = finder.findRequiredView(object, R.id.tv_b_num, "field 'tvBNum'");
    target.tvBNum = (TextView) view;
    //view method
    view = finder.findRequiredView(object, R.id.a, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onClick(view);
      }
    });
    //view method
    view = finder.findRequiredView(object, R.id.b, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onClick(view);
      }
    });

  }
  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(MyTeamAAAActivity target) {
    //view field reset
    target.tvANum=null;
    //view field reset
    target.tvBNum=null;
  }
}
