/*
 * Screen for binding a bank card. It only sets the immersive status bar over the toolbar with dark
 * status-bar text and sets the title; it loads no data and has no listeners.
 */
package com.taltetra.www.baping;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

public class BankCardActivity extends BaseActivity {
    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("绑定银行卡");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar setup made in initViews.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard;
    }
}
