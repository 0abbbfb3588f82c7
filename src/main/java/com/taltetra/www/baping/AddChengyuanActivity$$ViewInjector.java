/*
 * Binds AddChengyuanActivity's six EditText fields by their ids and sends clicks on the fl_up view
 * to target.onClick with the clicked view. reset sets the six fields back to null.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class AddChengyuanActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.AddChengyuanActivity target, Object source) {
    View view;
    // findRequiredView throws with the given description when an id is missing from source, so
    // every field is non-null after inject returns.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (EditText) view;
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = (EditText) view;
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = (EditText) view;
    view = finder.findRequiredView(source, R.id.guanxi, "field 'guanxi'");
    target.guanxi = (EditText) view;
    view = finder.findRequiredView(source, R.id.link, "field 'link'");
    target.link = (EditText) view;
    view = finder.findRequiredView(source, R.id.fl_up, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields; the listener on fl_up stays attached.
   */
  public static void reset(com.taltetra.www.baping.AddChengyuanActivity target) {
    target.name = null;
    target.sex = null;
    target.age = null;
    target.idcard = null;
    target.guanxi = null;
    target.link = null;
  }
}
