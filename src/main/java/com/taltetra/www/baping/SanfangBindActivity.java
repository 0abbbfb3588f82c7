/*
 * Third-party account binding screen. ButterKnife.inject in onCreate stores the wx and qq labels
 * and wires the rltel and rlpw rows to onClick. Of those two rows, only rlpw leads anywhere: it
 * opens ChangePwActivity. The ImmersionBar set up in initViews is released in onDestroy.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

public class SanfangBindActivity extends BaseActivity {

    TextView wx;
    TextView qq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sanfangbingd;
    }

    @Override
    protected void initViews() {
        //设置 状态栏黑色字体图标，
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("第三方账户绑定");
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
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    public void onClick(View view) {
        // Clicks on rltel also arrive here, but no branch matches them, so they do nothing.
        if (view.getId() == R.id.rlpw) {
            readyGo(ChangePwActivity.class);
        }
    }
}
