/*
 * Wires a ZhuanzhangActivity to its layout. inject looks up each required view in source, stores
 * tv_get_code_reg, ayuan, byuan, tel and sms into the target's fields, and sends clicks on
 * tv_get_code_reg, ayuan, byuan and fl_up to the single target.onClick, which tells them apart by
 * view id. reset clears the five stored fields; fl_up gets a listener but no field, so there is
 * nothing of it to clear.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ZhuanzhangActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZhuanzhangActivity target, Object source) {
    View view;
    // The description string names the field and method for the error findRequiredView raises when
    // the id is not found in source.
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tv_get_code_reg' and method 'onClick'");
    target.tv_get_code_reg = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ayuan, "field 'ayuan' and method 'onClick'");
    target.ayuan = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.byuan, "field 'byuan' and method 'onClick'");
    target.byuan = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tel = (EditText) finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.sms = (EditText) finder.findRequiredView(source, R.id.sms, "field 'sms'");
    view = finder.findRequiredView(source, R.id.fl_up, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(ZhuanzhangActivity target) {
    target.tv_get_code_reg = null;
    target.ayuan = null;
    target.byuan = null;
    target.tel = null;
    target.sms = null;
  }
}
