/*
 * First step of a forgot-password flow: the user enters a phone number, requests an SMS code and
 * submits both for checking. onClick dispatches by view id either to sendCodeRequest or to login,
 * which validates locally and then calls smsCheck. When the server answers with code 100, the
 * phone and code are passed as "tel" and "code" extras to ForgetSetPwActivity, which sends them
 * with the new password, and this screen finishes.
 */
package com.taltetra.www.baping;

import android.content.Intent;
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
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ForgetCheckTelActivity extends BaseActivity {
    EditText account;
    EditText sms;
    View smsrl;
    TextView tv_get_code_reg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_checktel;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("忘记密码");
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void initListener() {

    }


    /**
     * Both buttons share this handler; the code button uses only the empty and checkPhoneNum
     * tests, while login applies its own length rules.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code_reg:
                String phone = account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(ForgetCheckTelActivity.this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(phone)){
                    Toast.makeText(ForgetCheckTelActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {
                    sendCodeRequest(account.getText().toString());
                }
                break;
            case R.id.login:
                login();
                break;
        }
    }
    /**
     * Checks run in order and stop at the first failure. By length: a 10-character entry fails
     * tel.length()<11; an 11-character entry must pass checkPhoneNum; a 12-character entry matches
     * neither phone test and goes straight to the code check.
     */
    private void login() {
        String tel=account.getText().toString();
        String code=sms.getText().toString();

        if(TextUtils.isEmpty(tel)){
            Toast.makeText(getActivity(),"请输入手机号!",Toast.LENGTH_LONG).show();
        }else if(tel.length()<11){
            Toast.makeText(getActivity(),"手机号格式不正确!",Toast.LENGTH_LONG).show();
        } else if(tel.length()==11&&!checkPhoneNum(tel)){
            Toast.makeText(getActivity(),"手机号格式不正确!",Toast.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(code)){
            Toast.makeText(getActivity(),"请输入验证码!",Toast.LENGTH_LONG).show();
        }else {
            smsCheck();
        }
    }
    /**
     * Reads phone and code from the fields again rather than from login's locals, so the request
     * carries whatever the fields hold at this moment.
     */
    private void smsCheck() {
        showProgressDialog1();
        HashMap<String,String> map=new HashMap<>();
        map.put("code",sms.getText().toString());
        map.put("phone",account.getText().toString());
        post(HttpService.smsCheck, map, CommonData.class,false,new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData response) {
                dismissDialog();
                if(response!=null){
                    if(response.getCode()==100){
                        // The forwarded values are re-read from the fields after the reply
                        // arrives, and ForgetSetPwActivity reads them back under these same keys
                        // in setPasswordRequest.
                        Intent intent=new Intent(ForgetCheckTelActivity.this,ForgetSetPwActivity.class);
                        intent.putExtra("tel",account.getText().toString());
                        intent.putExtra("code",sms.getText().toString());
                        startActivity(intent);
                        finish();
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
     * Returns this so anonymous callbacks can pass the activity, since inside them this would name
     * the callback.
     */
    private ForgetCheckTelActivity getActivity() {
        return this;
    }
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
                        // A fresh local SendTime is made on each success and no reference is kept,
                        // so a later success starts another one without cancelling the first.
                        SendTime sendTime = new SendTime(60000, 1000, tv_get_code_reg,getActivity());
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
}
