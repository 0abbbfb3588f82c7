/*
 * Binds the TuiguangActivity views to its fields and routes clicks from two copy buttons to its
 * onClick. inject looks each id up in source through the ButterKnife finder and casts it to the
 * field type; reset clears the same seven fields.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class TuiguangActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from
   * source, so the layout must hold all nine ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.TuiguangActivity target, Object source) {
    View view;
    target.x1 = (TextView) finder.findRequiredView(source, R.id.x1, "field 'x1'");
    target.x2 = (TextView) finder.findRequiredView(source, R.id.x2, "field 'x2'");
    target.x3 = (TextView) finder.findRequiredView(source, R.id.x3, "field 'x3'");
    target.x4 = (TextView) finder.findRequiredView(source, R.id.x4, "field 'x4'");
    target.x5 = (TextView) finder.findRequiredView(source, R.id.x5, "field 'x5'");
    target.x6 = (TextView) finder.findRequiredView(source, R.id.x6, "field 'x6'");
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    // copy and copy2 get listeners but are not stored in fields; both forward to the same
    // target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.copy, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.copy2, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  public static void reset(com.taltetra.www.baping.TuiguangActivity target) {
    target.x1 = null;
    target.x2 = null;
    target.x3 = null;
    target.x4 = null;
    target.x5 = null;
    target.x6 = null;
    target.image = null;
  }
}
