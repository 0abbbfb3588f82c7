/*
 * Shows a detail screen whose one behaviour is a button that opens a dialog; initData and
 * initListener do nothing.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

public class JifenXiangqingActivity extends BaseActivity{
    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("商品详情");
        // Each click inflates a fresh dialog view and shows a new dialog using the full-screen
        // dialog style.
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_yes, null);

                AlertDialog dialog = new AlertDialog.Builder(JifenXiangqingActivity.this, R.style.Dialog_Fullscreen).setView(dialogView).show();
                // Tapping outside the dialog closes it. No handlers are attached to the dialog
                // view here.
                dialog.setCanceledOnTouchOutside(true);
            }
        });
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
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jf3;
    }
}
