/*
 * Handles the first step of a password reset. The user enters a phone number and a verification
 * code, can ask for an SMS code, and then moves on to ForgetBBctivity with both values. Views are
 * bound by ButterKnife in onCreate. Text watchers keep the login button's background in step with
 * whether both fields are filled. onViewClicked dispatches clicks by view ID. A successful code
 * request starts a 60-second SendTime countdown on tv_get_code_reg.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonBean;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ForgetAActivity extends BaseActivity {
    /**
     * Assigned by the view injector and set to null again by its reset.
     */
    EditText tel;
    EditText yzm;
    TextView tvGetCodeReg;
    /**
     * Same TextView as tvGetCodeReg; the countdown is attached to this field.
     */
    TextView tv_get_code_reg;
    TextView forget_pw;


    RelativeLayout rlYzm2;

    View login;
    RelativeLayout rlYzm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fora;
    }

    @Override
    protected void initViews() {
        // Hides the head_di view on this screen.
        findViewById(R.id.head_di).setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("登录");

        tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Run once so the button starts with the right background before any typing.
        textChange();
    }

    /**
     * Uses com_bgg when either field is empty and com_bg when both have text. Only the background
     * changes; the click still works, and login() checks the fields again.
     */
    protected void textChange() {
        if (TextUtils.isEmpty(tel.getText().toString()) || TextUtils.isEmpty(yzm.getText().toString())) {
            login.setBackgroundResource(R.drawable.com_bgg);
        } else {
            login.setBackgroundResource(R.drawable.com_bg);
        }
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginx:

                // Clears only the phone field; its watcher then switches the login background back
                // to com_bgg.
                tel.setText("");

                break;
            case R.id.tv_get_code_reg:

                // An empty number and a badly formatted one each get their own toast; a request is
                // sent only when checkPhoneNum accepts the number.
                String mobile = tel.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(mobile)) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {
                    sendCodeRequest(tel.getText().toString());
                }
                break;
            case R.id.login:
                login();
                break;
        }
    }

    private void login() {
        String phone = tel.getText().toString();
        String code = yzm.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号!", Toast.LENGTH_LONG).show();
            return;
        }
        // A 7-character entry such as "1380013" is rejected outright; an 11-character entry must
        // also pass checkPhoneNum.
        if (phone.length() < 11 || (phone.length() == 11 && !checkPhoneNum(phone))) {
            Toast.makeText(getActivity(), "手机号格式不正确!", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), "请输入验证码!", Toast.LENGTH_LONG).show();
            return;
        }
        // Passes the phone number and code, as typed, to ForgetBBctivity through
        // readyGoWithValue2.
        readyGoWithValue2(ForgetBBctivity.class, tel.getText().toString(), yzm.getText().toString());
    }

    private void sendCodeRequest(String mobile) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", mobile);
        // Tags the code with its purpose; checkCodeRequest sends the same event so the server can
        // match the two.
        hashMap.put("event", "user_reset_pwd");
        post(HttpService.sendCode, hashMap, CommonBean.class, false, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean obj) {
                dismissDialog();
                if (obj != null) {
                    // This endpoint signals success with code 1. The countdown runs for 60000 ms
                    // and ticks every 1000 ms, which gives 60 ticks on tv_get_code_reg.
                    if (obj.getCode() == 1) {
                        SendTime st = new SendTime(60000L, 1000L, tv_get_code_reg, ForgetAActivity.this);
                        st.start();
                        showToast("验证码发送成功!");
                    } else {
                        // On any other code the server's message is shown; a null response shows
                        // nothing.
                        showToast(obj.getMsg());
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 校验验证码，通过后进入重置密码页
     */
    private void checkCodeRequest() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", tel.getText().toString());
        hashMap.put("captcha", yzm.getText().toString());
        // Must match the event used in sendCodeRequest, or the server would check the code against
        // a different purpose.
        hashMap.put("event", "user_reset_pwd");
        post(HttpService.checkCode, hashMap, CommonBean.class, false, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean obj) {
                dismissDialog();
                if (obj != null) {
                    if (obj.getCode() == 1) {
                        readyGoWithValue2(ForgetBBctivity.class, tel.getText().toString(), yzm.getText().toString());
                    } else {
                        showToast(obj.getMsg());
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Returns the activity itself, so the Toast calls in login read the same way as they would in
     * a fragment.
     */
    private ForgetAActivity getActivity() {
        return this;
    }
}
