/*
 * Binds ForgetAActivity's view fields to views found by ID in the given source and routes clicks
 * on the login, get-code and loginx views to onViewClicked, which dispatches on the view ID. reset
 * clears every field that inject assigned.
 */
package com.taltetra.www.baping;

import android.view.View;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ForgetAActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.ForgetAActivity target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent; the description string names the bindings
        // being made, for the error message.
        view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tel = (android.widget.EditText) finder.findRequiredView(source, R.id.tel, "field 'tel'");
        target.rlYzm = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_yzm, "field 'rlYzm'");
        target.yzm = (android.widget.EditText) finder.findRequiredView(source, R.id.yzm, "field 'yzm'");
        // The same view is stored in two fields, so tvGetCodeReg and tv_get_code_reg always refer
        // to one TextView.
        view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tvGetCodeReg', field 'tv_get_code_reg', and method 'onViewClicked'");
        target.tvGetCodeReg = (android.widget.TextView) view;
        target.tv_get_code_reg = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.forget_pw = (android.widget.TextView) finder.findRequiredView(source, R.id.forget_pw, "field 'forget_pw'");
        target.rlYzm2 = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_yzm2, "field 'rlYzm2'");
        // loginx gets only a click listener and no field, which is why reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.loginx, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulling the fields drops the activity's references to its views.
     */
    public static void reset(com.taltetra.www.baping.ForgetAActivity target) {
        target.login = null;
        target.tel = null;
        target.rlYzm = null;
        target.yzm = null;
        target.tvGetCodeReg = null;
        target.tv_get_code_reg = null;
        target.forget_pw = null;
        target.rlYzm2 = null;
    }
}
