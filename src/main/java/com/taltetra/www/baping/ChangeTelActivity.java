/*
 * Changes the account's phone number in two steps. tvSendCode validates the number typed into the
 * password field and requests a code with the event user_change_mobile. fl_up then validates the
 * number again, requires a code in pw2, and calls changemobile with mobile and captcha. A
 * successful code request starts a SendTime on tvSendCode. Both requests show the server's reply
 * or error in a toast.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseData;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ChangeTelActivity extends BaseActivity {

    EditText password;
    EditText pw2;
    TextView tvSendCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xgtel;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("修改手机号");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void onViewClicked(View view) {
        // The number is read before the switch because both buttons validate it the same way:
        // first for being empty, then with checkPhoneNum.
        String tel = password.getText().toString();
        switch (view.getId()) {
            case R.id.fl_up:
                String code = pw2.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "请输入手机号!", Toast.LENGTH_LONG).show();
                } else if (!checkPhoneNum(tel)) {
                    //验证手机号
                    Toast.makeText(this, "手机号格式不正确!", Toast.LENGTH_LONG).show();
                } else {
                    // The code is checked only after the number passes, so problems with the
                    // number are reported first.
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(this, "请输入验证码!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("mobile", tel);
                    maps.put("captcha", code);
                    get(HttpService.changemobile, maps, new BaseSingleObserver<String>() {
                        @Override
                        protected void onSucceed(String data) {
                            showToast(data);
                            dismissDialog();
                        }

                        @Override
                        protected void onStart() {
                            showProgressDialog1();
                        }

                        @Override
                        protected void onErrorFailure(String msg) {
                            showToast(msg);
                            dismissDialog();
                        }
                    });

                }
                break;

            case R.id.tvSendCode:
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "请输入手机号!", Toast.LENGTH_LONG).show();
                } else if (!checkPhoneNum(tel)) {
                    //验证手机号
                    Toast.makeText(this, "手机号格式不正确!", Toast.LENGTH_LONG).show();
                } else {
                    //发验证码
                    sendCodeRequest(tel);
                }
                break;
        }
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
     * Posts the number with the event user_change_mobile. onStart is empty, and both outcomes
     * dismiss the dialog.
     */
    private void sendCodeRequest(String mobile) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("event", "user_change_mobile");

        post(HttpService.sendCode, maps, true, new BaseSingleObserver<BaseData<String>>() {

            @Override
            protected void onSucceed(BaseData<String> data) {
                dismissDialog();
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves tvSendCode as it was. SendTime is given 60000 and 1000 along with
                // tvSendCode and this activity.
                SendTime sendTime = new SendTime(60000L, 1000L, tvSendCode, ChangeTelActivity.this);
                sendTime.start();
                showToast("验证码发送成功!");
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            protected void onStart() {

            }
        });

    }
}
