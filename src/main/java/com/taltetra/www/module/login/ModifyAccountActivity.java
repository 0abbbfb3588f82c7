/*
 * First step of changing the account phone number: the current number arrives in the "tel" extra,
 * is shown in telTv, and an SMS code is requested for it as soon as initData runs. The user types
 * the code and taps submit; checkPhoneRequest sends number, code and user id to the server, and on
 * success moves on to ModifyAccountNextActivity. Both request methods read the number back from
 * telTv rather than from the tel field, and they share the sendTime countdown that gates the
 * resend button.
 */
package com.taltetra.www.module.login;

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

public class ModifyAccountActivity extends BaseActivity {

    String tel;
    TextView telTv;
    EditText code;
    TextView tv_get_code_reg;
    /**
     * Countdown for the resend button; each successful code request cancels the old one and starts
     * a new one.
     */
    SendTime sendTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_account;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initViews() {
        setTitle("修改手机号");
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.tip).setVisibility(View.VISIBLE);
        tel = getIntent().getStringExtra("tel");
        telTv.setText(tel);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The first code is sent without the empty and format checks that onClick applies.
        sendCodeRequest(telTv.getText().toString());
    }




    public void onClick(View view) {
        String phone;
        switch (view.getId()) {

            // Submit requires a non-empty, well-formed number and a non-empty code before
            // checkPhoneRequest is called; each failure shows one toast and stops.
            case R.id.login:
                phone = telTv.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(phone)) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(code.getText().toString())) {
                        showToast("请输入短信验证码!");
                    } else {
                        checkPhoneRequest();
                    }
                }
                break;
            // Resend checks only the number, not the code field.
            case R.id.tv_get_code_reg:
                phone = telTv.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(phone)) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {
                    sendCodeRequest(telTv.getText().toString());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts the number under the key "telphone". A response code of 100 counts as success; any
     * other code shows the server's info text, and a null result shows nothing.
     */
    private void sendCodeRequest(String telphone) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("telphone", telphone);
        post(HttpService.sendCode, map, CommonData.class, false, new INetCallBack<CommonData>(){

            /**
             * 操作开始(此时显示loading等状态)
             */

            @Override
            public void onStart() {

            }

            /**
             * 网络请求成功返回数据 (一般在这里更新UI)
             */

            @Override
            public void onSuccess(CommonData result) {
                dismissDialog();
                if (result != null) {
                    if (result.getCode() == 100) {
                        // Cancel errors are swallowed so a fresh countdown always starts.
                        try {
                            if (sendTime != null) {
                                sendTime.cancel();
                            }
                        } catch (Exception e) {

                        }
                        // Passes a 60000 ms span and a 1000 ms step, which is 60 steps, along with
                        // the button to update.
                        sendTime = new SendTime(60000, 1000, tv_get_code_reg, ModifyAccountActivity.this);
                        sendTime.start();
                        showToast("验证码发送成功!");
                    } else {
                        showToast(result.getInfo());
                    }
                }
            }

            /**
             * 网络请求错误
             *
             * @param errorNo  错误的状态码
             * @param errorMsg 异常信息
             */
            @Override
            public void onError(int errorNo, Exception errorMsg) {
                dismissDialog();
            }

            /**
             * 操作完成 (此时隐藏loading等状态)
             */

            @Override
            public void onAfter(Object obj) {

            }
        });
    }


    /**
     * Shows the progress dialog, then posts the displayed number as "tel", the typed code as
     * "code" and getUid() as "bid". Code 100 moves on to ModifyAccountNextActivity through
     * readyGoThenKill, and other codes show the server's info as an error toast. A null result or
     * a network error only dismisses the dialog.
     */
    private void checkPhoneRequest() {
        showProgressDialog1();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tel", telTv.getText().toString());
        map.put("code", code.getText().toString());
        map.put("bid", getUid());

        post(HttpService.checkPhone, map, CommonData.class, false, new INetCallBack<CommonData>() {
            /**
             * 操作开始(此时显示loading等状态)
             */

            @Override
            public void onStart() {

            }

            /**
             * 网络请求成功返回数据 (一般在这里更新UI)
             */

            @Override
            public void onSuccess(CommonData result) {
                if (result != null) {
                    if (result.getCode() == 100) {
                        readyGoThenKill(ModifyAccountNextActivity.class);
                    } else {
                        showToastError(result.getInfo());
                    }
                } else {
                    dismissDialog();
                }
            }

            /**
             * 网络请求错误
             *
             * @param errorNo  错误的状态码
             * @param errorMsg 异常信息
             */
            @Override
            public void onError(int errorNo, Exception errorMsg) {
                dismissDialog();
            }

            /**
             * 操作完成 (此时隐藏loading等状态)
             */

            @Override
            public void onAfter(Object obj) {

            }
        });
    }


}
