/*
 * First registration step. It checks the entered phone number locally, asks the server whether the
 * number may register, and on acceptance opens RegisterRwmNextActivity with that number. Both the
 * title-bar right text and the forget_pw link just finish the screen. finish also closes the soft
 * keyboard.
 */
package com.taltetra.www.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.gaom.baselib.baseutil.KeyBoardUtils;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;
import java.util.Map;

public class RegisterRwmActivity extends BaseActivity {
    EditText account;

    TextView forget_pw;

    /**
     * Starts this screen with startActivity rather than for a result, so it returns nothing to the
     * caller.
     */
    public static void goRegisterRwmActivity(Activity activity) {
        Intent intent = new Intent(activity, RegisterRwmActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        KeyBoardUtils.closeKeybord(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initViews() {
        setTitle("注册");
        setRightText("登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Html.fromHtml turns the font tag into a coloured span, so only the trailing word of the
        // link text is drawn in the given colour.
        forget_pw.setText(Html.fromHtml("已有账号？点此<font color='#4c6eec'>登录</font>"));
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_rwm;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pw:
                finish();
                break;
            case R.id.login:
                // Checks run in order, first for an empty number and then checkPhoneNum. Only a
                // number that passes both reaches checkPhoneExistsRequest.
                String s = account.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else {
                    boolean right = checkPhoneNum(s);
                    if (!right) {
                        Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                    } else {
                        checkPhoneExistsRequest(account.getText().toString());
                    }
                }
                break;
        }
    }

    private void checkPhoneExistsRequest(String username) {
        showProgressDialog1();
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("telphone", username);
        post(HttpService.checkTel, bodyParams, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData data) {
                // Response code 100 is the only outcome that moves on to the next step; any other
                // code shows the server's info text.
                if (data != null) {
                    if (data.getCode() == 100) {
                        // The accepted number goes on as the "tel" extra. The next screen puts it
                        // into its locked phone field and sends the first SMS code for it.
                        RegisterRwmNextActivity.goRegisterRwmNextActivity(RegisterRwmActivity.this, username);
                    } else {
                        showToast(data.getInfo());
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
