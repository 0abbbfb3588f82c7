/*
 * Binds ZixunMiaosuActivity's three text inputs and the view1 container to its fields by id,
 * casting each to its widget type. It also routes clicks on fl_up to target.onClick.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ZixunMiaosuActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZixunMiaosuActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et, "field 'et'");
        target.et = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_age, "field 'et_age'");
        target.et_age = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = (EditText) view;
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = (FrameLayout) view;
        // fl_up is looked up only to attach the click listener; it has no field.
        view = finder.findRequiredView(source, R.id.fl_up, "method 'onClick'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the four fields are nulled; the listener on fl_up stays on that view.
     */
    public static void reset(ZixunMiaosuActivity target) {
        target.et = null;
        target.et_age = null;
        target.et_name = null;
        target.view1 = null;
    }
}
