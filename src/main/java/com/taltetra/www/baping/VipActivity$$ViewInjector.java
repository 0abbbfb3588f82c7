/*
 * Binds two image views and one text view of VipActivity and gives each a click listener that
 * forwards to target.onClick, which switches on the view id. reset nulls the three fields.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class VipActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.VipActivity target, Object source) {
    View view;
    // One lookup serves both the field and the listener; the cast throws ClassCastException if the
    // view with this id has another type.
    view = finder.findRequiredView(source, R.id.pthy, "field 'pthy' and method 'onClick'");
    target.pthy = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gjhy, "field 'gjhy' and method 'onClick'");
    target.gjhy = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.me, "field 'me' and method 'onClick'");
    target.me = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  public static void reset(com.taltetra.www.baping.VipActivity target) {
    target.pthy = null;
    target.gjhy = null;
    target.me = null;
  }
}
