/*
 * Copies the login screen's views into LoginActivity's package-visible fields and wires the two
 * tab rows to its onClick method. Each lookup goes through the ButterKnife Finder, which fails
 * with the given description when a required id is absent, so every id here must exist in the
 * inflated layout. reset undoes the field half of this work.
 */
package com.taltetra.www.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_head, "field 'fl_head'");
    target.fl_head = view;
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (ImageView) view;
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = (TextView) view;
    view = finder.findRequiredView(source, R.id.task, "field 'task'");
    target.task = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_line, "field 'serviceLine'");
    target.serviceLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_line, "field 'taskLine'");
    target.taskLine = (TextView) view;
    // The two tab rows are looked up only to attach listeners and get no field, so reset has
    // nothing to clear for them and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.service_ll, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.task_ll, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the eight stored views; the click listeners set in inject are not removed.
   */
  public static void reset(LoginActivity target) {
    target.fl_head = null;
    target.fl = null;
    target.head = null;
    target.service = null;
    target.task = null;
    target.head_title = null;
    target.serviceLine = null;
    target.taskLine = null;
  }
}
