/*
 * Binds JInriQingkuangActivity's fl_up, tvNo and recyclerView fields, and routes clicks on the
 * fl_up and add views to its onViewClicked, which tells them apart by view id. The add view gets
 * only a click listener and no field, so reset clears just the three fields.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class JInriQingkuangActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JInriQingkuangActivity target, Object source) {
    View view;
    // The lookup message names both the field and the method, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.fl_up, "field 'fl_up' and method 'onViewClicked'");
    target.fl_up = (FrameLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Drops the activity's view references; the click listeners stay on the views themselves.
   */
  public static void reset(JInriQingkuangActivity target) {
    target.fl_up = null;
    target.tvNo = null;
    target.recyclerView = null;
  }
}
