/*
 * Binds the third-party binding screen: inject stores the wx and qq text views in the target and
 * routes clicks on the rltel and rlpw rows to target.onClick. reset clears only the two stored
 * fields. inject must run before the target reads wx or qq.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class SanfangBindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SanfangBindActivity target, Object source) {
    target.wx = (TextView) finder.findRequiredView(source, R.id.wx, "field 'wx'");
    target.qq = (TextView) finder.findRequiredView(source, R.id.qq, "field 'qq'");
    View view;
    // rltel and rlpw get no fields; each row is held only by its listener, which captures the
    // final target.
    view = finder.findRequiredView(source, R.id.rltel, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlpw, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(SanfangBindActivity target) {
    target.wx = null;
    target.qq = null;
  }
}
