/*
 * Binds three count TextViews from the layout to the activity's fields and forwards clicks on
 * views a, b and c to its onClick; reset clears the field references. The three click bindings
 * share one onClick, which tells them apart by view id.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class MyTeamBBBctivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain all six ids.
   */
  public static void inject(ButterKnife.Finder finder, final MyTeamBBBctivity target, Object object) {
    View view;
    //view field
    view = finder.findRequiredView(object, R.id.tv_a_num, "field 'tvANum'");
    target.tvANum = (TextView) view;
    //view field
    view = finder.findRequiredView(object, R.id.tv_b_num, "field 'tvBNum'");
    target.tvBNum = (TextView) view;
    //view field
    view = finder.findRequiredView(object, R.id.tv_c_num, "field 'tvCNum'");
    target.tvCNum = (TextView) view;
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
    //view method
    view = finder.findRequiredView(object, R.id.c, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onClick(view);
      }
    });

  }
  /**
   * Only the fields are cleared; the three click listeners remain on their views.
   */
  public static void reset(MyTeamBBBctivity target) {
    //view field reset
    target.tvANum=null;
    //view field reset
    target.tvBNum=null;
    //view field reset
    target.tvCNum=null;
  }
}
