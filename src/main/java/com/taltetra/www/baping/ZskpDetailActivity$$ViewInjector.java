/*
 * Binds the article detail screen's views for ButterKnife. inject stores the progress bar in the
 * target's field and routes clicks on seven views (et, flwx, sc, zan11, fx, flwx2, view3) to the
 * target's single onViewClicked, which then switches on the view id. reset only clears the field.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ZskpDetailActivity$$ViewInjector {
  /**
   * source is the object whose view tree is searched. findRequiredView throws if an id is absent,
   * so a layout missing any of these views fails here rather than leaving a null to crash later.
   */
  public static void inject(final ButterKnife.Finder finder, final com.taltetra.www.baping.ZskpDetailActivity target, Object source) {
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // One local is reused for every lookup, because each listener only captures target and never
    // the view.
    View view;
    view = finder.findRequiredView(source, R.id.et, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flwx, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sc, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zan11, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fx, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flwx2, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view3, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field is cleared; listeners set by inject stay attached to their views.
   */
  public static void reset(com.taltetra.www.baping.ZskpDetailActivity target) {
    target.progressBar = null;
  }
}
