/*
 * Checks the phone field (empty, then format) and posts it to checkTel; a 200 code opens
 * ForgetActivity, and any other code is shown as an unregistered number. The phone number is not
 * passed along with ForgetActivity.
 */
package com.taltetra.www.module.login;

import android.text.TextUtils;
import android.widget.EditText;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.baping.ForgetActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/**
 * First step of the merchant's forgotten password, as RegisterRwmActivity is of registering: the
 * number must be registered (checkTel answers 200), then ForgetActivity texts the number a code and
 * sets the new password (and closes this screen).
 */
public class ForgetPwRwmActivity extends BaseActivity {

    private EditText account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pw_rwm;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("找回密码");
        account = findViewById(R.id.account);
        // The button with id login is this screen's next-step button, not a sign-in.
        findViewById(R.id.login).setOnClickListener(v -> {
            String phone = account.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号码为空!");
            } else if (!checkPhoneNum(phone)) {
                showToast("手机号码格式不正确!");
            } else {
                checkTelRequest(phone);
            }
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
        // ImmersionBar is released after the base class has torn down.
        ImmersionBar.with(this).destroy();
    }

    private void checkTelRequest(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("telphone", phone);
        post(HttpService.checkTel, map, CommonData.class, true, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommonData data) {
                // A null reply shows nothing and keeps the user on this screen.
                if (data == null) return;
                // Here the code that leads on is 200, not the 100 other requests check for; a
                // reply of 100 would show the unregistered message.
                if (data.getCode() == 200) {
                    readyGo(ForgetActivity.class);
                } else {
                    showToast("该手机号未注册!");
                }
            }

            @Override
            public void onError(int errorCode, Exception error) {
            }

            @Override
            public void onAfter(Object response) {
            }
        });
    }
}
