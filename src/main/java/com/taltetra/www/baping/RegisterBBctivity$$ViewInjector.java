/*
 * Binds the password-setting screen's views to its fields and sends clicks from the two eye icons
 * and the submit button to the single handler target.onViewClicked. inject looks up each view by
 * id with findRequiredView, casts it into the target's field where one exists, and attaches an
 * anonymous listener that keeps the final target. inject must run before the target reads pw1,
 * pw2, yan1 or yan2. reset nulls only those four references.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class RegisterBBctivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterBBctivity target, Object source) {
    target.pw1 = (EditText) finder.findRequiredView(source, R.id.pw1, "field 'pw1'");
    target.pw2 = (EditText) finder.findRequiredView(source, R.id.pw2, "field 'pw2'");
    View view;
    view = finder.findRequiredView(source, R.id.yan1, "field 'yan1' and method 'onViewClicked'");
    target.yan1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yan2, "field 'yan2' and method 'onViewClicked'");
    target.yan2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The submit view goes into no field, so only its listener holds it, and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners attached in inject stay on the views.
   */
  public static void reset(RegisterBBctivity target) {
    target.pw1 = null;
    target.pw2 = null;
    target.yan1 = null;
    target.yan2 = null;
  }
}
