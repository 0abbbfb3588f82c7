/*
 * Binds the detail screen's views for ShipinDetailActivity. inject looks up each id in source and
 * stores four of the views in the activity's fields. It routes clicks from seven views (view3, et,
 * left, sc, fx, flwx, flwx2) to the single onViewClicked method, which tells them apart by id.
 * reset clears the four fields again.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ShipinDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the given description goes into
   * its message. So every listed id must exist in the inflated layout before inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final ShipinDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shouc1, "field 'shouc1'");
    target.shouc1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fenx1, "field 'fenx1'");
    target.fenx1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    // view3 is both stored and made clickable, so a tap on it also reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
    target.view3 = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // From here on the views are only wired for clicks and not kept in fields, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.et, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.sc, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fx, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.flwx, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.flwx2, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to their views.
   */
  public static void reset(ShipinDetailActivity target) {
    target.shouc1 = null;
    target.fenx1 = null;
    target.view2 = null;
    target.view3 = null;
  }
}
