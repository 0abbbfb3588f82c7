/*
 * Binds AddAdActivity's view fields and its send button. inject looks up each required view in
 * source by id, casts it and stores it on target, and makes a click on the send view call
 * target.onClick(). reset sets the same five fields back to null.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class AddAdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.AddAdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = (EditText) view;
    // The danbifeiyong field is bound to the view with id zhihang, not to an id of the same name.
    view = finder.findRequiredView(source, R.id.zhihang, "field 'danbifeiyong'");
    target.danbifeiyong = (EditText) view;
    view = finder.findRequiredView(source, R.id.cardnum, "field 'cardnum'");
    target.cardnum = (EditText) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(com.taltetra.www.baping.AddAdActivity target) {
    target.name = null;
    target.des = null;
    target.danbifeiyong = null;
    target.cardnum = null;
    target.total = null;
  }
}
