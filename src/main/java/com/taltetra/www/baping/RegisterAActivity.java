/*
 * First registration step: it checks a phone number, requests a registration code for it, and
 * passes the phone and the entered code on to RegisterBBctivity. ButterKnife.inject in onCreate
 * fills the fields and routes clicks to onViewClicked, so the fields can be used only after
 * onCreate. Code requests carry the user_register event, and a successful send starts SendTime on
 * the code button and shows a toast.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class RegisterAActivity extends BaseActivity {
    EditText tel;
    RelativeLayout rlYzm;
    EditText yzm;
    TextView tvGetCodeReg;
    TextView tv_get_code_reg;
    RelativeLayout rlYzm2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rega;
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
        // Fills the view fields and click listeners through RegisterAActivity$$ViewInjector;
        // before this call tel and yzm are null.
        ButterKnife.inject(this);
    }

    public void onViewClicked(View view) {
        // Only the code button and login have cases here, so other ids routed to this method do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_get_code_reg: {
                // The code button checks only for emptiness and checkPhoneNum, whereas login also
                // rejects numbers shorter than 11 characters.
                String strMobile = tel.getText().toString();
                if (TextUtils.isEmpty(strMobile)) {

                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(strMobile)) {

                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {

                    sendCodeRequest(tel.getText().toString());
                }
            }

                break;
            case R.id.login:
                login();
                break;
        }
    }

    private void login() {
        String strMobile = tel.getText().toString();
        String strAuth = yzm.getText().toString();

        if (TextUtils.isEmpty(strMobile)) {
            Toast.makeText(getActivity(), "请输入手机号!", Toast.LENGTH_LONG).show();
        } else if (strMobile.length() < 11 || strMobile.length() == 11 && !checkPhoneNum(strMobile)) {
            Toast.makeText(getActivity(), "手机号格式不正确!", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(strAuth)) {
            Toast.makeText(getActivity(), "请输入验证码!", Toast.LENGTH_LONG).show();
        } else {
            // The code is not checked with the server here; the raw phone and code go to the next
            // screen through readyGoWithValue2.
            readyGoWithValue2( RegisterBBctivity.class,tel.getText().toString(),
                    yzm.getText().toString());
        }
    }

    /**
     * 获取验证码
     */
    private void sendCodeRequest(String strMobile) {

        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", strMobile);
        map.put("event", "user_register");
        // Both outcomes dismiss the dialog. Only success starts SendTime, which is bound to
        // tv_get_code_reg, the same view as tvGetCodeReg.
        post(HttpService.sendCode, map, true, new BaseSingleObserver<BaseData<String>>(

        ) {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(BaseData<String> result) {
                dismissDialog();

                new SendTime(60000, 1000, tv_get_code_reg,getActivity()).start();

                showToast("验证码发送成功!");
            }

            @Override
            protected void onErrorFailure(String message) {
                dismissDialog();
                showToast(message);
            }
        });
    }

    /**
     * 登录验证
     *
     */
    private void checkCodeRequest() {
        // Sends the phone, the captcha and the user_register event to checkCode; on success it
        // moves on to RegisterBBctivity with the same two values that login passes.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", tel.getText().toString());
        map.put("captcha", yzm.getText().toString());
        map.put("event", "user_register");
        post(HttpService.checkCode, map, true, new BaseSingleObserver<BaseData<String>>(

        ) {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(BaseData<String> result) {
                dismissDialog();

                readyGoWithValue2(
                       RegisterBBctivity.class,
                        tel.getText().toString(),
                        yzm.getText().toString()
                );
            }

            @Override
            protected void onErrorFailure(String message) {
                showToast(message);
                dismissDialog();

            }
        });
    }

    /**
     * Returns this, so toasts and SendTime receive the activity itself as their context.
     */
    private RegisterAActivity getActivity() {
        return this;
    }


}
