package com.taltetra.www.baping;

import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

/**
 * Sign-in landing: opens the sign-in screen (password or SMS code) or registration. Both finish
 * this screen once the user is signed in.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_landing;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.landing_login).setOnClickListener(view -> readyGo(LoginAActivity.class));
        findViewById(R.id.landing_register).setOnClickListener(view -> readyGo(RegisterAActivity.class));
        findViewById(R.id.landing_forget).setOnClickListener(view -> readyGo(ForgetCheckTelActivity.class));
        findViewById(R.id.landing_register_old).setOnClickListener(view -> readyGo(RegisterActivity.class));
    }
}
