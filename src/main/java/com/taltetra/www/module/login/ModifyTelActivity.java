/*
 * Changes the phone number tied to the account. The entered number is checked locally, an SMS code
 * is requested for it, and then the number, the code and getUid() are posted to the set-tel
 * endpoint. onClick handles the two buttons bound by the view injector: the code button runs
 * sendCodeRequest and the login button runs setTelRequest. The current number arrives as the "tel"
 * extra in initViews and is used only to refuse re-entering the same number. On success the new
 * number goes back to the caller as the "tel" extra with result code 230.
 */
package com.taltetra.www.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;
import java.util.Map;

public class ModifyTelActivity extends BaseActivity {
    EditText account;
    EditText code;
    TextView tv_get_code_reg;
    /**
     * Holds the running SendTime so that a later successful send can cancel it before starting
     * another; it stays null until the first success.
     */
    SendTime sendTime;
    /**
     * Number passed in by the caller. If the extra is absent it is null, and s1.equals(tel) then
     * never matches.
     */
    String tel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initViews() {
        setTitle("修改手机");
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        tel = getIntent().getStringExtra("tel");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_tel;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm path checks, in order, that the number is non-empty, that checkPhoneNum
            // accepts it, and that the code is non-empty. The first failing check shows a toast
            // and no request is sent.
            case R.id.login:
                String s = account.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else {
                    boolean right = checkPhoneNum(s);
                    if (!right) {
                        Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(code.getText().toString())) {
                            showToast("请输入短信验证码!");
                            return;
                        }
                        setTelRequest();
                    }
                }
                break;
            // The code-request path applies the same two number checks, then also refuses the
            // number already passed in, before any request goes out.
            case R.id.tv_get_code_reg:
                String s1 = account.getText().toString();
                if (TextUtils.isEmpty(s1)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean b = checkPhoneNum(s1);
                if (!b) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // the entered number is the one already bound to the account
                if (s1.equals(tel)) {
                    Toast.makeText(this, "手机号码正在使用!", Toast.LENGTH_SHORT).show();
                    return;
                }

                sendCodeRequest(s1);
                break;
        }
    }

    private void sendCodeRequest(String tel) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("telphone", tel);
        post(HttpService.sendCode, bodyParams, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData data) {
                dismissDialog();
                if (data != null) {
                    // Only response code 100 starts a SendTime on tv_get_code_reg; any other code
                    // shows the server's info text, and a null body only closes the dialog.
                    if (data.getCode() == 100) {
                        // Stops the previous SendTime so that two instances never drive
                        // tv_get_code_reg at once; any exception thrown by cancel is swallowed.
                        try {
                            if (sendTime != null) {
                                sendTime.cancel();
                            }
                        } catch (Exception e) {

                        }
                        sendTime = new SendTime(60000L, 1000L, tv_get_code_reg, ModifyTelActivity.this);
                        sendTime.start();
                        showToast("验证码发送成功!");
                    } else {
                        showToast(data.getInfo());
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception error) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }

    private void setTelRequest() {
        showProgressDialog1();
        Map<String, String> bodyParams = new HashMap<>();
        // The number and code are read from the fields at send time, so whatever is in them when
        // login is tapped is what gets submitted.
        bodyParams.put("telphone", account.getText().toString());
        bodyParams.put("code", code.getText().toString());
        bodyParams.put("id", getUid());
        post(HttpService.setTel, bodyParams, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData data) {
                if (data != null) {
                    // On code 100 the number currently in account becomes the result, and 230 is
                    // the result code the caller receives with it.
                    if (data.getCode() == 100) {
                        // hand the new number back to the caller
                        Intent intent = new Intent();
                        intent.putExtra("tel", account.getText().toString());
                        setResult(230, intent);
                        finish();
                        showToastSuccess(data.getInfo());
                    } else {
                        showToastError(data.getInfo());

                    }
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errorCode, Exception error) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }
}
