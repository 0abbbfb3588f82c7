/*
 * Shows the city-lord page: the "me" button only warns that the user must upgrade first, and the
 * confirm button opens an info dialog. The dialog is built on the first click and kept in
 * chengzhuDialog, so later clicks show the same instance.
 */
package com.taltetra.www.baping;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

public class ChengzhuActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chengzhu;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();

        setTitle("城主");

    }


    @Override
    protected void initListener() {
        findViewById(R.id.me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("请先升级为城主!");
            }
        });

        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChengzhuDialog();
            }
        });
    }


    @Override
    protected void initData() {
    }

    /**
     * Created lazily by showChengzhuDialog and kept for the activity's life.
     */
    AlertDialog chengzhuDialog;

    /**
     * On reuse, a new view is still inflated and returned, but it is not the one inside the
     * dialog; the dialog's own confirm button, wired only at creation, just dismisses it.
     */
    private View showChengzhuDialog() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_chengzhu, null);

        if (chengzhuDialog != null){
            // reuse the dialog created on the first click
            chengzhuDialog.show();
            return view;
        }

        chengzhuDialog = new AlertDialog.Builder(mContext).setView(view).create();

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chengzhuDialog.dismiss();
            }
        });

        chengzhuDialog.show();

        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
