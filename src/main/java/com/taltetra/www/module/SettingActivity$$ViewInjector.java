/*
 * Binds SettingActivity's view fields to the views in a layout source, routes row clicks to the
 * activity, and can clear those fields again. inject looks up each id with ButterKnife's Finder,
 * casts the view to the field's declared type and stores it on the target. Clickable rows also get
 * a listener that passes the clicked view to SettingActivity.onClick, which tells rows apart by
 * id. reset undoes only the field assignments, so inject must run before the activity reads any of
 * these fields.
 */
package com.taltetra.www.module;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error that includes the quoted description when an id is absent
   * from source, so every listed id must exist in the inflated layout. A view of another class
   * makes the cast throw ClassCastException. target is final because each anonymous listener below
   * captures it.
   */
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    // Each lookup is independent of the others, so reordering these bindings changes only which
    // missing id is reported first.
    target.stateDianpu = (TextView) finder.findRequiredView(source, R.id.state_dianpu, "field 'stateDianpu'");
    target.stateKuaidi = (SwitchButton) finder.findRequiredView(source, R.id.state_kuaidi, "field 'stateKuaidi'");
    target.sb_persionaere = (SwitchButton) finder.findRequiredView(source, R.id.sb_persionaere, "field 'sb_persionaere'");
    target.kuaidi = (RelativeLayout) finder.findRequiredView(source, R.id.kuaidi, "field 'kuaidi'");
    target.qsje = (TextView) finder.findRequiredView(source, R.id.qsje, "field 'qsje'");
    target.tv_nums = (TextView) finder.findRequiredView(source, R.id.tv_nums, "field 'tv_nums'");
    // Rows that need both a field and a click handler reuse this local view: it is cast into the
    // field and then given a listener. The description names both, so a missing id reports which
    // binding failed.
    View view = finder.findRequiredView(source, R.id.qsje_rl, "field 'qsjeRl' and method 'onClick'");
    target.qsjeRl = (RelativeLayout) view;
    // The listener passes the clicked row itself, so SettingActivity.onClick sees this row's id
    // (qsje_rl here), not the id of the text view inside it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.open_time = (TextView) finder.findRequiredView(source, R.id.open_time, "field 'open_time'");
    target.psf = (TextView) finder.findRequiredView(source, R.id.psf, "field 'psf'");
    view = finder.findRequiredView(source, R.id.time_rl, "field 'timeRl' and method 'onClick'");
    target.timeRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.name_rl, "field 'nameRl' and method 'onClick'");
    target.nameRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tel = (TextView) finder.findRequiredView(source, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.tel_rl, "field 'telRl' and method 'onClick'");
    target.telRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.jianjie = (TextView) finder.findRequiredView(source, R.id.jianjie, "field 'jianjie'");
    target.qssh = (TextView) finder.findRequiredView(source, R.id.qssh, "field 'qssh'");
    view = finder.findRequiredView(source, R.id.jianjie_rl, "field 'jianjieRl' and method 'onClick'");
    target.jianjieRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.peisong_area, "field 'peisong_area' and method 'onClick'");
    target.peisong_area = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.psf_rl, "field 'psf_rl' and method 'onClick'");
    target.psf_rl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.ivShagnjia = (ImageView) finder.findRequiredView(source, R.id.iv_shagnjia, "field 'ivShagnjia'");
    view = finder.findRequiredView(source, R.id.fl_shangjia, "field 'flShangjia' and method 'onClick'");
    target.flShangjia = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.ivZhizhao = (ImageView) finder.findRequiredView(source, R.id.iv_zhizhao, "field 'ivZhizhao'");
    view = finder.findRequiredView(source, R.id.fl_zhizhao, "field 'flZhizhao' and method 'onClick'");
    target.flZhizhao = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // These four rows are looked up only to attach click listeners; nothing is stored on the
    // target for them.
    view = finder.findRequiredView(source, R.id.zhuangtai, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qssh_rl, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.open_time_rl, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xiaoqu_rl, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the 24 fields inject assigned. The click listeners set by inject stay on the
   * views and still hold their captured target reference.
   */
  public static void reset(SettingActivity target) {
    target.stateDianpu = null;
    target.stateKuaidi = null;
    target.sb_persionaere = null;
    target.kuaidi = null;
    target.qsje = null;
    target.tv_nums = null;
    target.qsjeRl = null;
    target.time = null;
    target.open_time = null;
    target.psf = null;
    target.timeRl = null;
    target.name = null;
    target.nameRl = null;
    target.tel = null;
    target.telRl = null;
    target.jianjie = null;
    target.qssh = null;
    target.jianjieRl = null;
    target.peisong_area = null;
    target.psf_rl = null;
    target.ivShagnjia = null;
    target.flShangjia = null;
    target.ivZhizhao = null;
    target.flZhizhao = null;
  }
}
