/*
 * Static screen that shows the activity_ruhezuanyong layout under the title "如何赚佣". It sets dark
 * status-bar icons, using the view with id head as the title bar. onDestroy releases that
 * ImmersionBar, and there is no data loading or listener.
 */
package com.taltetra.www.baping;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

//如何赚佣
public class RuheZuanyongActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ruhezuanyong;
    }

    @Override
    protected void initViews() {
//设置 状态栏黑色字体图标，
        ImmersionBar.with(this).titleBar(R.id.head).statusBarDarkFont(true).init();
        setTitle("如何赚佣");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar setup made in initViews.
        ImmersionBar.with(this).destroy();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
