/*
 * Final step of a reset flow: it receives the phone and verification code from the launching
 * Intent and lets the user enter a new password. onViewClicked either toggles the password's
 * visibility or calls login, which checks the field is non-empty and posts newpassword, mobile and
 * captcha to the server. On success it closes the keyboard, asks the base class to finish
 * ForgetAActivity, then finishes itself.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.gaom.baselib.baseutil.KeyBoardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseData;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ForgetBBctivity  extends BaseActivity {
    EditText pw1;
    ImageView eyeIcon;
    /**
     * Starts false, so the first tap on the icon shows the password in clear with the loginyanb
     * image; the second tap restores hidden input with loginyanz.
     */
    boolean eyeOpen;
    String tel;
    String code;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forb;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("登录");

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Extras "a" and "b" hold the phone and code; either is null if the launcher did not set
        // it, and that value goes into the request map as is.
        tel=getIntent().getStringExtra("a");
        code=getIntent().getStringExtra("b");
    }

    @Override
    protected void initListener() {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yan1:
                // The icon and the password's visibility are chosen from eyeOpen's value before
                // this click; the flag is then flipped so the three stay in step.
                if (eyeOpen) {
                    eyeIcon.setImageResource(R.drawable.loginyanz);
                    pw1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    eyeIcon.setImageResource(R.drawable.loginyanb);
                    pw1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                eyeOpen = !eyeOpen;
                break;
            case R.id.login:
                login();
                break;
        }
    }
    private void login() {
        // Only emptiness is checked here; no format or length rule applies before the request.
        if(TextUtils.isEmpty(pw1.getText().toString())){
            Toast.makeText(getActivity(),"请输入密码!",Toast.LENGTH_LONG).show();
        }else{
            resetPwdRequest();
        }
    }
    private void resetPwdRequest() {
        showProgressDialog1();
        HashMap<String,String> map=new HashMap<>();
        map.put("newpassword",pw1.getText().toString());
        map.put("mobile",tel);
        map.put("captcha",code);
        post(HttpService.resetpwd, map,true, new BaseSingleObserver<BaseData<String>>() {
            @Override
            protected void onSucceed(BaseData<String> bean) {
                dismissDialog();
                KeyBoardUtils.closeKeybord(getActivity());
                // Both screens of the flow are closed, the other one first and then this one.
                finishActivity(ForgetAActivity.class);
                finish();
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
            }

            @Override
            protected void onStart() {

            }
        });
    }


    /**
     * Returns this for use inside the anonymous observer, where this would name the observer
     * instead.
     */
    private ForgetBBctivity getActivity() {
        return this;
    }
}
