/*
 * Binds views from SelectAreaActivity's layout to its fields and routes clicks from six views to
 * its onClick, then drops those field references again in reset. inject looks up each id through
 * the ButterKnife finder on the given source and casts it to the field's declared widget type.
 * findRequiredView is given the field or method name, so a missing view can be reported by that
 * name. reset nulls all sixteen fields that inject assigns, but the click listeners stay attached
 * to their views.
 */
package com.taltetra.www.module.map;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class SelectAreaActivity$$ViewInjector {
  /**
   * One view variable is reused for every id that needs a click listener. Each anonymous listener
   * only forwards the clicked view to target.onClick, which then switches on the view id.
   */
  public static void inject(ButterKnife.Finder finder, final SelectAreaActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is not in source, so every
    // listed id must exist in the layout. Each cast must also match the widget type declared
    // there.
    target.service = (TextView) finder.findRequiredView(source, R.id.service, "field 'service'");
    target.task = (TextView) finder.findRequiredView(source, R.id.task, "field 'task'");
    target.service_line = finder.findRequiredView(source, R.id.service_line, "field 'service_line'");
    target.task_line = finder.findRequiredView(source, R.id.task_line, "field 'task_line'");
    target.fl_select = finder.findRequiredView(source, R.id.fl_select, "field 'fl_select'");
    target.ll_nodata = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
    target.etSearch = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.listview_select = (ListView) finder.findRequiredView(source, R.id.listview_select, "field 'listview_select'");
    target.address_search2 = (ListView) finder.findRequiredView(source, R.id.address_search2, "field 'address_search2'");
    target.loadview2 = (LinearLayout) finder.findRequiredView(source, R.id.loadview2, "field 'loadview2'");
    target.empty2 = (LinearLayout) finder.findRequiredView(source, R.id.empty2, "field 'empty2'");
    target.empty3 = (LinearLayout) finder.findRequiredView(source, R.id.empty3, "field 'empty3'");
    target.searchLL = finder.findRequiredView(source, R.id.searchLL, "field 'searchLL'");
    // back is both kept as a field and given a listener, which is why its description names both
    // the field and onClick.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.fl_poi_list = finder.findRequiredView(source, R.id.fl_poi_list, "field 'fl_poi_list'");
    target.ll_pi = finder.findRequiredView(source, R.id.ll_pi, "field 'll_pi'");
    // head_back and the ids after it only receive a listener and are not stored on the target.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.myLocation, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_poi, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared here. The listeners set in inject remain on the views.
   */
  public static void reset(SelectAreaActivity target) {
    target.service = null;
    target.task = null;
    target.service_line = null;
    target.task_line = null;
    target.fl_select = null;
    target.ll_nodata = null;
    target.etSearch = null;
    target.listview_select = null;
    target.address_search2 = null;
    target.loadview2 = null;
    target.empty2 = null;
    target.empty3 = null;
    target.searchLL = null;
    target.back = null;
    target.fl_poi_list = null;
    target.ll_pi = null;
  }
}
