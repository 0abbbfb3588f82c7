/*
 * Binds ChangePwActivity's password and pw2 fields to the pw and pw2 views and forwards clicks on
 * fl_up to its onClick. reset nulls both fields; the fl_up listener is never kept in a field, so
 * reset leaves it attached.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ChangePwActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChangePwActivity target, Object source) {
        target.password = (EditText) finder.findRequiredView(source, R.id.pw, "field 'password'");
        target.pw2 = (EditText) finder.findRequiredView(source, R.id.pw2, "field 'pw2'");
        finder.findRequiredView(source, R.id.fl_up, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
    }

    public static void reset(ChangePwActivity target) {
        target.password = null;
        target.pw2 = null;
    }
}
