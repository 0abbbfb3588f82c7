/*
 * Wires YuyueXinxiActivity's view fields and click handling to views found in a layout source.
 * inject resolves eleven fields with required lookups and casts. It then attaches one anonymous
 * listener to each of rl_cy, rl_sj, rl_zf and btn_sure, and all four forward the clicked view to
 * target.onViewClicked, which tells them apart by id. reset nulls only the eleven fields; the
 * click listeners stay attached to their views.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class YuyueXinxiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.YuyueXinxiActivity target, Object source) {
    View view;
    // view1 is kept as a plain View with no cast, so any view class is accepted for that id.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.yy, "field 'yy'");
    target.yy = (TextView) view;
    view = finder.findRequiredView(source, R.id.ks, "field 'ks'");
    target.ks = (TextView) view;
    view = finder.findRequiredView(source, R.id.rq, "field 'rq'");
    target.rq = (TextView) view;
    view = finder.findRequiredView(source, R.id.fy, "field 'fy'");
    target.fy = (TextView) view;
    view = finder.findRequiredView(source, R.id.cy, "field 'cy'");
    target.cy = (TextView) view;
    view = finder.findRequiredView(source, R.id.sj, "field 'sj'");
    target.sj = (TextView) view;
    view = finder.findRequiredView(source, R.id.jbxx, "field 'jbxx'");
    target.jbxx = (EditText) view;
    view = finder.findRequiredView(source, R.id.zf, "field 'zf'");
    target.zf = (TextView) view;
    // The four click views are not stored in fields. Their description strings name the handler
    // method, which appears in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.rl_cy, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // Passing v on lets one handler serve all four ids. Declaring target final is what lets
          // the anonymous class capture it.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sj, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_zf, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(com.taltetra.www.baping.YuyueXinxiActivity target) {
    target.view1 = null;
    target.img = null;
    target.name = null;
    target.yy = null;
    target.ks = null;
    target.rq = null;
    target.fy = null;
    target.cy = null;
    target.sj = null;
    target.jbxx = null;
    target.zf = null;
  }
}
