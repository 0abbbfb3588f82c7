/*
 * Weekly-status screen whose only behavior is a popup. ButterKnife.inject in onCreate attaches
 * onViewClicked to the add view, and a tap there inflates dia_view into an AlertDialog. initViews
 * sets the status bar over top_home and sets the title, while initData and initListener do
 * nothing.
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

public class BenzhouQingkuangActivity extends BaseActivity {

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.top_home)
                .statusBarDarkFont(true)
                .init();
        setTitle("本周情况");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the add click handler does not exist until this binding is
        // done.
        ButterKnife.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_benzhou;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void onViewClicked(View view) {
        // Only the add view is wired to this method, but the id check keeps any other caller from
        // opening the dialog.
        if (view.getId() == R.id.add) {
            // 设置弹出框布局：
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            View dialogview= LayoutInflater.from(mContext).inflate(R.layout.dia_view,null);//自己的布局文件
            builder.setView(dialogview);
            // show() builds the dialog, displays it and returns it, so the outside-touch setting
            // below applies to the dialog already on screen.
            AlertDialog dialog=builder.show();

            //点击弹出框外面关闭弹出框
            dialog.setCanceledOnTouchOutside(true);

        }
    }
}
