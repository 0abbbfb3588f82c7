/*
 * One-step account cancellation: tapping the login view opens a two-button confirm dialog, and
 * confirming sends the token to logoutNumber. On success, logoutLocal clears local session data,
 * signs out of EMClient and sends the user to LoginActivity. On failure, the progress dialog is
 * dismissed and the server's message is shown. Cancelling only closes the dialog.
 */
package com.taltetra.www.baping;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.base.gaom.baselib.baseutil.DialogUtil;
import com.base.gaom.baselib.eventutil.RxBus;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseData;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.event.LoginOutEvent;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ZhuxiaozhanghaoActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxzh;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("注销账号");
        findViewById(R.id.login).setOnClickListener(view -> {
            DialogUtil.show2Btn(ZhuxiaozhanghaoActivity.this, "您确定要注销账号吗?", "确定", (dialog, which) -> {
                dialog.dismiss();
                // Only the token is sent here; no mobile number or captcha is collected on this
                // screen.
                HashMap<String, String> map = new HashMap<>();
                map.put("token", getToken());
                get(HttpService.logoutNumber, map, new BaseSingleObserver<BaseData<String>>() {

                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onSucceed(BaseData<String> data) {
                        logoutLocal();
                    }

                    @Override
                    protected void onErrorFailure(String s) {
                        // Errors dismiss the progress dialog and show the message; local data is
                        // left untouched.
                        dismissDialog();
                        showToast(s);
                    }
                });

            }, "取消", (dialog, which) -> dialog.dismiss());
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
    /**
     * Same cleanup order as Zhuxiaozhanghao2Activity.logoutLocal, with three differences: a fixed
     * success toast, an EMClient logout passing true, and only InfoActivity and this screen
     * finished after LoginActivity is started.
     */
    final void logoutLocal() {
        showToast("注销成功");
        new PersoninfoDao(mContext).deleteAll();
        RWMApplication.getInstance().setUserORM(null);

        RxBus.getDefault().post(new LoginOutEvent());
        EMClient.getInstance().logout(true);
        RWMApplication.getInstance().setAlias("");
        RWMApplication.getInstance().setAlias("", RWMApplication.getInstance().getApplicationContext());


        readyGo(LoginActivity.class);
        finishActivity(InfoActivity.class);
        finish();
    }
}
