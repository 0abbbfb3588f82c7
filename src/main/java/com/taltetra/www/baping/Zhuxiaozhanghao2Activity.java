/*
 * Second step of account cancellation: the screen shows the signed-in user's number, sends a
 * verification code to it on request, and cancels the account once that code is entered. A tap on
 * logoutCode posts the mobile number and an event name to sendCode. A tap on logout sends mobile,
 * captcha and token to logoutNumber. A success reply goes to logoutLocal, which clears local login
 * state and moves to the login screen.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.base.gaom.baselib.eventutil.RxBus;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseData;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.event.LoginOutEvent;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class Zhuxiaozhanghao2Activity extends BaseActivity {

    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.sendCode)
    TextView sendCode;
    @InjectView(R.id.logoutCode)
    LinearLayout logoutCode;
    @InjectView(R.id.logout)
    FrameLayout logout;
    @InjectView(R.id.editCode)
    EditText editCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxzh2;
    }

    @Override
    protected void initViews() {

        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        phone.setText(getPersonInfoUsername());
        setTitle("注销账号");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        logoutCode.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", getPersonInfoUsername());
            map.put("event", "user_cancel_account");
            post(HttpService.sendCode, map, true, new BaseSingleObserver<BaseData<String>>() {

                @Override
                protected void onStart() {

                }

                @Override
                protected void onSucceed(BaseData<String> data) {
                    dismissDialog();
                    // SendTime gets 60000 ms and 1000 ms along with sendCode. It is started only
                    // after a successful send, so a failed request leaves the view unchanged.
                    new SendTime(60000, 1000, sendCode, Zhuxiaozhanghao2Activity.this).start();
                    showToast("验证码发送成功!");
                }

                @Override
                protected void onErrorFailure(String s) {
                    dismissDialog();

                }
            });
        });
        logout.setOnClickListener(view -> {

            // The code is trimmed before the check, so input of only spaces counts as empty and no
            // request is made. The same trimmed text is sent as captcha.
            if (editCode.getText().toString().trim().equals("")) {
                showToast("请输入验证码");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", getPersonInfoUsername());
            map.put("captcha", editCode.getText().toString().trim());
            map.put("token", getToken());

            get(HttpService.logoutNumber, map, new BaseSingleObserver<String>() {

                @Override
                protected void onStart() {

                }

                @Override
                protected void onSucceed(String s) {
                    // The raw response string is passed on and becomes the toast text in
                    // logoutLocal.
                    logoutLocal(s);
                }

                @Override
                protected void onErrorFailure(String s) {
                    dismissDialog();

                }
            });

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the five annotated fields through the injector; they are null until then.
        ButterKnife.inject(this);
    }

    /**
     * Clears the local session after the server accepted the cancellation. It deletes stored
     * person info, drops the user object, posts LoginOutEvent over RxBus for subscribers, and
     * clears the alias through both setAlias overloads.
     */
    final void logoutLocal(String msg) {
        showToast(msg);
        new PersoninfoDao(mContext).deleteAll();
        RWMApplication.getInstance().setUserORM(null);

        RxBus.getDefault().post(new LoginOutEvent());
        RWMApplication.getInstance().setAlias("");
        RWMApplication.getInstance().setAlias("", RWMApplication.getInstance().getApplicationContext());

        // LoginActivity is started before InfoActivity, ZhuxiaozhanghaoActivity and this screen
        // are closed, so the login screen is what remains.
        readyGo(LoginActivity.class);
        finishActivity(InfoActivity.class);
        finishActivity(ZhuxiaozhanghaoActivity.class);
        finish();
    }
}
