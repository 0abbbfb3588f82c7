/*
 * Binds ChangeTelActivity's fields and sends clicks on both tvSendCode and fl_up to its single
 * onViewClicked, which tells them apart by view ID. The field named password is bound to the pwTel
 * view, which the activity reads as the phone number. pw2 is read as the verification code.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ChangeTelActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChangeTelActivity target, Object source) {
        target.password = (EditText) finder.findRequiredView(source, R.id.pwTel, "field 'password'");
        target.pw2 = (EditText) finder.findRequiredView(source, R.id.pw2, "field 'pw2'");
        View view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // fl_up is looked up only to attach the listener. No field keeps it, so reset does not
        // touch it.
        finder.findRequiredView(source, R.id.fl_up, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public static void reset(ChangeTelActivity target) {
        target.password = null;
        target.pw2 = null;
        target.tvSendCode = null;
    }
}
