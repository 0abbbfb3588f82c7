/*
 * Binds the free-trial activity's seven view fields and its send button from a layout source, then
 * clears those fields on reset. inject looks up each view by id through the Finder and casts it to
 * the field's widget type. The send view gets a click listener that calls target.onClick() with no
 * arguments, so the clicked view is not passed on.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class MianfeiLingyongActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MianfeiLingyongActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (EditText) view;
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = (EditText) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = (TextView) view;
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    // Only the click listener is attached to this view; it is not stored in any field on the
    // target.
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls the same seven fields set by inject, but leaves the listener attached to the send view.
   */
  public static void reset(MianfeiLingyongActivity target) {
    target.name = null;
    target.address = null;
    target.tel = null;
    target.title = null;
    target.des = null;
    target.fee = null;
    target.image = null;
  }
}
