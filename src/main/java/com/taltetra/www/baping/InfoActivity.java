/*
 * Account-settings menu in which each row opens one account screen through readyGo. The title bar
 * is styled on creation and released on destroy, and the screen loads no data of its own.
 */
package com.taltetra.www.baping;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

/**
 * Account screen: opens the account screens (profile, third-party binding and password, phone
 * number, closing the account). Closing the account finishes it.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("账号设置");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.info_person).setOnClickListener(v -> readyGo(PersonInfoActivity.class));
        findViewById(R.id.info_bind).setOnClickListener(v -> readyGo(SanfangBindActivity.class));
        findViewById(R.id.info_tel).setOnClickListener(v -> readyGo(ChangeTelActivity.class));
        // Two separate entries lead to ZhuxiaozhanghaoActivity and Zhuxiaozhanghao2Activity;
        // changing one does not affect the other.
        findViewById(R.id.info_cancel).setOnClickListener(v -> readyGo(ZhuxiaozhanghaoActivity.class));
        findViewById(R.id.info_cancel2).setOnClickListener(v -> readyGo(Zhuxiaozhanghao2Activity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
