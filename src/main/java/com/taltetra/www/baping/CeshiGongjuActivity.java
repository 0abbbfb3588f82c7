/*
 * Test-tool menu with two buttons that each open CeshiKaishiActivity carrying the extra "type":
 * "1" for ADHD and "2" for autism. The title bar is styled when the views are built and released
 * on destroy.
 */
package com.taltetra.www.baping;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

/**
 * Test tools: opens the questionnaire with extra "type" ("1" = ADHD, "2" = autism).
 */
public class CeshiGongjuActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ceshi_gongju;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("测试工具");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The "type" value is passed as a string, so the questionnaire screen must read it as a
        // string extra.
        findViewById(R.id.ceshi_adhd).setOnClickListener(view -> readyGoWithValue(CeshiKaishiActivity.class, "type", "1"));
        findViewById(R.id.ceshi_autism).setOnClickListener(view -> readyGoWithValue(CeshiKaishiActivity.class, "type", "2"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
