/*
 * Second step of the forgot-password flow: it takes a new password twice, validates it, and posts
 * it with the phone and code that ForgetCheckTelActivity passed as the "tel" and "code" Intent
 * extras. onClick routes the login view to login, which runs the checks and calls
 * setPasswordRequest. A reply with code 100 closes the screen.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ForgetSetPwActivity extends BaseActivity {
    EditText password;
    EditText password2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_setpw;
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


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                login();
                break;
        }
    }
    /**
     * Checks stop at the first failure, and the format test comes before the match test: if the
     * first entry fails checkPw, the format toast shows even when the second entry differs.
     */
    private void login() {
        String pw=password.getText().toString();
        String pw2=password2.getText().toString();

        if(TextUtils.isEmpty(pw)){
            Toast.makeText(getActivity(),"请输入密码!",Toast.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(pw2)){
            Toast.makeText(getActivity(),"请再次输入密码!",Toast.LENGTH_LONG).show();
        }else if(!checkPw(password.getText().toString())) {
            Toast.makeText(ForgetSetPwActivity.this, "密码格式应为6-18位字母和数字的组合!", Toast.LENGTH_LONG).show();
        }else if(!pw2.equals(pw)){
            Toast.makeText(getActivity(),"密码不一致!",Toast.LENGTH_LONG).show();
        } else {
            setPasswordRequest();
        }
    }
    /**
     * The extras are read at send time; if either was not set, the map holds null for it.
     */
    private void setPasswordRequest() {
        showProgressDialog1();
        HashMap<String,String> map=new HashMap<>();
        map.put("phone",getIntent().getStringExtra("tel"));
        map.put("code",getIntent().getStringExtra("code"));
        map.put("new_password",password.getText().toString());
        post(HttpService.setPassword, map, CommonData.class,false,new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData response) {
                dismissDialog();
                // The server's info text is shown for every non-null reply, on success as well as
                // failure, and finish runs only for code 100.
                if(response!=null) {
                    if (response.getCode() == 100) {
                        finish();
                    }
                    showToast(response.getInfo());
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
     * Returns this activity; login uses it as the Toast context.
     */
    private ForgetSetPwActivity getActivity() {
        return this;
    }
}
