/*
 * Binds the views of JIgouXiangqingActivity's layout to its fields and clears them again. inject
 * looks up each id in the given source through the ButterKnife finder and casts the view to the
 * field's widget type. reset sets the same eight fields back to null.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class JIgouXiangqingActivity$$ViewInjector {
  /**
   * findRequiredView raises an error naming the field when an id is absent. Each cast must match
   * the widget type in the layout, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final JIgouXiangqingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = (TextView) view;
    view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
    target.pro = (TextView) view;
    view = finder.findRequiredView(source, R.id.proShow, "field 'proShow'");
    target.proShow = (TextView) view;
    view = finder.findRequiredView(source, R.id.road, "field 'road'");
    target.road = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = (ImageView) view;
  }

  /**
   * Clears every field that inject sets, dropping the activity's references to its views.
   */
  public static void reset(JIgouXiangqingActivity target) {
    target.img = null;
    target.title = null;
    target.title2 = null;
    target.add = null;
    target.pro = null;
    target.proShow = null;
    target.road = null;
    target.tvLocation = null;
  }
}
