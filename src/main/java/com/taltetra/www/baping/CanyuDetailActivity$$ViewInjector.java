/*
 * Binds twelve views from CanyuDetailActivity's layout into its package-visible fields by id: one
 * image view, ten text views and a progress bar. Each lookup is required, so a missing id stops
 * injection, and a view of the wrong type fails at its cast. reset nulls the same twelve fields,
 * so the activity stops holding the views.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;
import com.shehuan.niv.NiceImageView;

public class CanyuDetailActivity$$ViewInjector {
  public static void reset(CanyuDetailActivity target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.orderId = null;
    target.time = null;
    target.progressBar = null;
    target.need = null;
    target.canyu = null;
    target.state = null;
    target.jige = null;
  }

  /**
   * The text passed as the third argument names the field in the error raised when its id is
   * missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, CanyuDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (NiceImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.need, "field 'need'");
    target.need = (TextView) view;
    view = finder.findRequiredView(source, R.id.canyu, "field 'canyu'");
    target.canyu = (TextView) view;
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) view;
    view = finder.findRequiredView(source, R.id.jige, "field 'jige'");
    target.jige = (TextView) view;
  }
}
