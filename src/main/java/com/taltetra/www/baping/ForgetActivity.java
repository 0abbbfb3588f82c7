/*
 * Single-screen password reset: the user enters a phone number, requests an SMS code, then submits
 * the code with a new password typed twice. onClick handles both buttons; it validates the fields
 * in a fixed order and calls either sendCodeRequest or changePwdRequest. Each of these posts a
 * form map to the server and treats a CommonData reply with code 100 as success. The sendTime
 * field is shared across code requests so that a new one can replace the previous one. Views must
 * be bound by ButterKnife.inject in onCreate before any handler runs.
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
import com.taltetra.www.data.CommonData;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.module.login.ForgetPwRwmActivity;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ForgetActivity extends BaseActivity {
    /**
     * Bound by ForgetActivity$$ViewInjector; null before inject and after its reset.
     */
    EditText account;
    EditText password;
    EditText pw2;
    EditText sms;
    TextView tv_get_code_reg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_a;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("找回密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends phone, code and password as read at call time, so it relies on onClick having
     * validated them just before. A reply with code 100 closes this screen and also asks the base
     * class to finish ForgetPwRwmActivity; any other code shows the server's info text.
     */
    private void changePwdRequest() {
        showProgressDialog1();
        HashMap<String,String> map=new HashMap<>();
        map.put("phone",account.getText().toString());
        map.put("code",sms.getText().toString());
        map.put("password",password.getText().toString());
        post(HttpService.resetPwd, map, CommonData.class,false,new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData response) {
                // In this callback, only the null-response branch and onError call dismissDialog.
                if(response!=null){
                    if(response.getCode()==100){
                        showToast("密码修改成功!");
                        finish();
                        finishActivity(ForgetPwRwmActivity.class);
                    }else{
                        showToast(response.getInfo());
                    }
                }else{
                    dismissDialog();
                }

            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object s) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click handlers through ForgetActivity$$ViewInjector; until this
        // returns, account, sms and the other fields are null.
        ButterKnife.inject(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * The first failing check shows its toast and stops. For example, if the phone and code are
     * filled in but the two passwords differ, checkPw is never reached and the mismatch toast is
     * shown instead.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_up:
                String phone = account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(ForgetActivity.this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(phone)){
                    Toast.makeText(ForgetActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(sms.getText().toString())) {
                    showToast("请输入短信验证码!");
                } else if (TextUtils.isEmpty(password.getText().toString())) {
                    Toast.makeText(ForgetActivity.this, "请输入新密码!", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(pw2.getText().toString())){
                    Toast.makeText(ForgetActivity.this, "请输入密码!", Toast.LENGTH_SHORT).show();
                }else if (!password.getText().toString().equals(pw2.getText().toString())){
                    Toast.makeText(ForgetActivity.this, "密码不一致!", Toast.LENGTH_SHORT).show();
                }else if (!checkPw(password.getText().toString())) {
                    Toast.makeText(ForgetActivity.this, "密码格式应为6-20位字母和数字的组合!", Toast.LENGTH_LONG).show();
                } else {
                    changePwdRequest();
                }
                break;
            case R.id.tv_get_code_reg:
                String mobile = account.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(ForgetActivity.this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(mobile)){
                    Toast.makeText(ForgetActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone is re-read from the field here, so it equals the mobile value just
                    // validated.
                    sendCodeRequest(account.getText().toString());
                }
                break;
        }
    }

    /**
     * No dialog is opened here, though both callbacks call dismissDialog.
     */
    private void sendCodeRequest(String phone) {
        HashMap<String,String> map=new HashMap<>();
        map.put("phone",phone);
        post(HttpService.sendCode, map, CommonData.class,false,new INetCallBack<CommonData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommonData response) {
                dismissDialog();
                if(response!=null){
                    if(response.getCode()==100){
                        try {
                            // Cancelling the previous SendTime before making a new one keeps two
                            // instances from driving tv_get_code_reg after a repeat request; any
                            // exception from cancel is ignored.
                            if(sendTime!=null){
                                sendTime.cancel();
                            }
                        }catch (Exception e){

                        }
                        sendTime = new SendTime(60000, 1000, tv_get_code_reg,ForgetActivity.this);
                        sendTime.start();
                        showToast("验证码发送成功!");
                    }else{
                        showToast(response.getInfo());
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object s) {
            }
        });

    }

    /**
     * Holds the latest SendTime so the next successful code request can cancel it; null until the
     * first success.
     */
    SendTime sendTime ;
}
