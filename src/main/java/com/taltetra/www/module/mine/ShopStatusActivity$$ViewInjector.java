/*
 * Binds ShopStatusActivity's five view fields from the layout by id, and clears them again. inject
 * expects every id to be present, since ButterKnife's findRequiredView fails on a missing view.
 */
package com.taltetra.www.module.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ShopStatusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopStatusActivity target, Object source) {
    target.status_iv = (ImageView) finder.findRequiredView(source, R.id.status_iv, "field 'status_iv'");
    target.status_tv = (TextView) finder.findRequiredView(source, R.id.status_tv, "field 'status_tv'");
    target.time_tv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.des = (TextView) finder.findRequiredView(source, R.id.des, "field 'des'");
    target.btn_savetv = (TextView) finder.findRequiredView(source, R.id.btn_savetv, "field 'btn_savetv'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views; the layout itself is left
   * untouched.
   */
  public static void reset(ShopStatusActivity target) {
    target.status_iv = null;
    target.status_tv = null;
    target.time_tv = null;
    target.des = null;
    target.btn_savetv = null;
  }
}
