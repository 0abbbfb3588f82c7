/*
 * Single-screen registration: the phone, SMS code and password are checked locally and then posted
 * to registerhos. onClick handles the code button, which validates the phone and calls sendCode
 * with the key phone, and fl_up, which runs the full chain of checks before registering. The view
 * fields come from ButterKnife.inject in onCreate. A code send counts as successful only when the
 * response code is 100, and a successful registration toasts and finishes.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.LoginBean;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    EditText account;
    EditText sms;
    TextView tv_get_code_reg;
    EditText password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_a;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();

        setTitle("注册");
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
     * 获取验证码
     */
    private void sendCodeRequest(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        post(HttpService.sendCode, map, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData response) {
                dismissDialog();

                if (response != null) {
                    // Only code 100 starts SendTime on the code button. Any other code toasts
                    // getInfo, and a null response shows nothing.
                    if (response.getCode() == 100) {

                        new SendTime(60000, 1000, tv_get_code_reg, RegisterActivity.this).start();

                        showToast("验证码发送成功!");
                    } else {
                        showToast(response.getInfo());
                    }
                }
            }

            @Override
            public void onError(int stateCode, Exception e) {
                // A failed request only hides the dialog: no toast is shown and SendTime is not
                // started.
                dismissDialog();
            }

            @Override
            public void onAfter(Object errorMsg) {

            }
        });
    }

    /**
     * Registers the phone with its code and password; on success the screen closes to the sign-in landing.
     */
    private void registerRequest() {
        HashMap<String, String> map = new HashMap<>();
        // The phone typed into account is sent as username, together with the password and the SMS
        // code.
        map.put("username", account.getText().toString());
        map.put("password", password.getText().toString());
        map.put("code", sms.getText().toString());
        post(HttpService.registerhos, map, true, new BaseSingleObserver<LoginBean>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSucceed(LoginBean data) {
                dismissDialog();
                showToast("注册成功!");
                finish();
            }

            @Override
            protected void onErrorFailure(String errorMessage) {
                dismissDialog();
                showToast(errorMessage);
            }
        });
    }

    public void onClick(View view) {
        // Each case rereads the inputs, so the values checked and sent are the ones on screen at
        // the moment of the click.
        switch (view.getId()) {
            case R.id.tv_get_code_reg:
                String strMobile = account.getText().toString();
                if (TextUtils.isEmpty(strMobile)) {

                    Toast.makeText(RegisterActivity.this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(strMobile)) {

                    Toast.makeText(RegisterActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {

                    sendCodeRequest(account.getText().toString());
                }


                break;
            case R.id.fl_up:
                // The checks run in a fixed order and stop at the first failure: empty phone,
                // phone format, empty code, empty password, then checkPw. registerRequest is
                // called only when all of them pass.
                String strMobile1 = account.getText().toString();

                if (TextUtils.isEmpty(strMobile1)) {
                    Toast.makeText(RegisterActivity.this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(strMobile1)) {
                    Toast.makeText(RegisterActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(sms.getText().toString())) {
                    showToast("请输入短信验证码!");
                } else if (TextUtils.isEmpty(password.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "请输入密码!", Toast.LENGTH_SHORT).show();
                } else if (!checkPw(password.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "密码格式应为6-18位字母和数字的组合!", Toast.LENGTH_LONG).show();
                } else {
                    registerRequest();
                }
                break;

        }

    }

}
