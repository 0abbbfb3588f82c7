/*
 * The text from "t" is shown for editing and returned as typed with RESULT_OK. Only 保存 sets a
 * result in this code.
 */
package com.taltetra.www.module.mine;

import android.content.Intent;
import android.widget.EditText;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

/** Edits the shop's introduction ("t"); 保存 hands the text back as "info". */
public class SetProfileActivity extends BaseActivity {

    private EditText profile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_profile;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("店铺简介");
        profile = findViewById(R.id.profile);
        profile.setText(getIntent().getStringExtra("t"));
        setRightText("保存", v -> {
            // The whole field is returned unchanged, with no trimming, and an empty field gives an
            // empty string.
            setResult(RESULT_OK, new Intent().putExtra("info", profile.getText().toString()));
            finish();
        });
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
}
