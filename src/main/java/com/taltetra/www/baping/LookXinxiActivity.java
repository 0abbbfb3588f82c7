/*
 * Shows the activity_ckxx layout with the title set and the status bar styled around the toolbar
 * view; it loads no data and registers no listeners.
 */
package com.taltetra.www.baping;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

public class LookXinxiActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {

        return R.layout.activity_ckxx;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true)
                .init();
        setTitle("查看信息");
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
        // Releases the ImmersionBar setup made in initViews, after the base class's own teardown.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

}
