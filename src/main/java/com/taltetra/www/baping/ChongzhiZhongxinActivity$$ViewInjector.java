/*
 * Binds ChongzhiZhongxinActivity's balance, description, phone, call-button and WeChat views by
 * id; inject looks each one up as a required view, failing with the field name if it is absent,
 * and reset sets all five fields back to null.
 */
package com.taltetra.www.baping;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ChongzhiZhongxinActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ChongzhiZhongxinActivity activity, Object source) {
    activity.yue = ((TextView)finder.findRequiredView(source, R.id.yue, "field 'yue'"));
    activity.shuoming = ((TextView)finder.findRequiredView(source, R.id.shuoming, "field 'shuoming'"));
    activity.tel = ((TextView)finder.findRequiredView(source, R.id.tel, "field 'tel'"));
    activity.flUp = ((FrameLayout)finder.findRequiredView(source, R.id.fl_up, "field 'flUp'"));
    activity.wx = ((TextView)finder.findRequiredView(source, R.id.wx, "field 'wx'"));
  }

  public static void reset(ChongzhiZhongxinActivity activity) {
    activity.yue = null;
    activity.shuoming = null;
    activity.tel = null;
    activity.flUp = null;
    activity.wx = null;
  }
}
