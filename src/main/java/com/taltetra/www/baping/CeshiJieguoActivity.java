/*
 * Shows one test result passed in by intent. Extras a and b hold the result text and the advice
 * text, and extra c holds a type code that picks the screen title. Views are bound by ButterKnife
 * in onCreate, and the screen makes no network calls and sets no listeners.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

public class CeshiJieguoActivity extends BaseActivity {
    TextView result;
    TextView advice;

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        String resultText=getIntent().getStringExtra("a");
        String adviceText=getIntent().getStringExtra("b");
        String type =getIntent().getStringExtra("c");

        // adhd_in_children and childhood_autism get their specific titles, matching the labels in
        // the report list; any other code falls back to the generic title.
        if(type.equals("adhd_in_children")){
            setTitle("儿童多动症测试结果");
        }else if(type.equals("childhood_autism")){
            setTitle("儿童孤独症测试结果");
        }else {
            setTitle("测试结果");
        }
        result.setText(resultText);
        advice.setText(adviceText);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_csjg;
    }

}
