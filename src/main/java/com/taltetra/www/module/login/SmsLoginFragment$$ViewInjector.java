/*
 * Binds SmsLoginFragment's view fields from a layout source and routes clicks on four views to its
 * single onClick(View), which then switches on the view id. inject must run before the fragment
 * uses those fields, and reset clears them so the fragment stops holding the views.
 */
package com.taltetra.www.module.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;
import com.taltetra.www.view.HighlightTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class SmsLoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SmsLoginFragment target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent, so each
    // binding also checks that the layout has the view.
    view = finder.findRequiredView(source, R.id.account, "field 'account' and method 'onClick'");
    target.account = (MaterialEditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.code = (MaterialEditText) finder.findRequiredView(source, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tv_get_code_reg' and method 'onClick'");
    target.tv_get_code_reg = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tv_time = (HighlightTextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    // The field named highlighttextView is bound to the tv_result id, not to an id of the same
    // name.
    target.highlighttextView = (HighlightTextView) finder.findRequiredView(source, R.id.tv_result, "field 'highlighttextView'");
    view = finder.findRequiredView(source, R.id.del_fl, "field 'del_fl' and method 'onClick'");
    target.del_fl = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The login view only gets a click listener and no field keeps it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(SmsLoginFragment target) {
    target.account = null;
    target.code = null;
    target.tv_get_code_reg = null;
    target.tv_time = null;
    target.highlighttextView = null;
    target.del_fl = null;
  }
}
