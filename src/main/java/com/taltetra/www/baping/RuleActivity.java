/*
 * Static rules screen that shows activity_rule under the title "规则". It gives the toolbar dark
 * status-bar icons and releases them in onDestroy, with no data or listeners.
 */
package com.taltetra.www.baping;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

public class RuleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initViews() {
//设置 状态栏黑色字体图标，
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("规则");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the ImmersionBar init in initViews; without it the bar setup outlives the
        // screen.
        ImmersionBar.with(this).destroy();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
