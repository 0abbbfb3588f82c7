/*
 * Binds the five views of Zhuxiaozhanghao2Activity to its fields and unbinds them: inject looks up
 * each id in source through the ButterKnife finder and casts it to the field's widget type, and
 * reset sets the same fields back to null.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class Zhuxiaozhanghao2Activity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Zhuxiaozhanghao2Activity target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, naming the field through the quoted
        // description.
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (TextView) view;
        view = finder.findRequiredView(source, R.id.sendCode, "field 'sendCode'");
        target.sendCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.logoutCode, "field 'logoutCode'");
        target.logoutCode = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
        target.logout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
        target.editCode = (EditText) view;
    }

    public static void reset(Zhuxiaozhanghao2Activity target) {
        target.phone = null;
        target.sendCode = null;
        target.logoutCode = null;
        target.logout = null;
        target.editCode = null;
    }
}
