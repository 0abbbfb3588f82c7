/*
 * Resets a password with an SMS code sent to the phone number passed in the "tel" extra. initViews
 * stores and shows that number, and initData asks the server to send a code at once. Tapping
 * tv_get_code_reg sends another. After each successful send, a SendTime countdown bound to that
 * TextView is started and any previous one is cancelled. Save checks the two new-password fields
 * and posts them with the typed code. The tel field is shared by initViews, initData, onClick and
 * findPwd.
 */
package com.taltetra.www.module.mine;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ForgetPwActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("找回密码");
        // Kept in a field because sendCodeRequest and findPwd read it later.
        tel = getIntent().getStringExtra("tel");
        telTv.setText(tel);
    }

    @Override
    protected void initData() {
        // The first code is requested without any tap, using the number stored by initViews.
        sendCodeRequest(tel);
    }

    @Override
    protected void initListener() {

    }

    ImageView eye;
    ImageView eye2;
    EditText code;
    EditText newpw;
    EditText newpw2;
    //手机号
    TextView telTv;
    /**
     * Phone number from the intent; it may be null if the extra was not supplied.
     */
    String tel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and routes clicks to onClick.
        ButterKnife.inject(this);
        // Pans the window so the focused field stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * false means the field is masked; each field has its own flag, flipped on every tap of its
     * eye area.
     */
    private boolean newPwVisible = false;
    private boolean newPw2Visible = false;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eye_fl:
                newPwVisible = !newPwVisible;
                if (newPwVisible) {
                    //设置EditText文本为可见的
                    eye.setImageResource(R.drawable.login_eye);
                    newpw.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //设置EditText文本为隐藏的
                    eye.setImageResource(R.drawable.login_eye_close);
                    newpw.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // 光标移动到末尾
                CharSequence charSequence = newpw.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    // Moves the cursor to the end of the text; for 6 characters the selection
                    // becomes 6.
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.eye_fl2:
                newPw2Visible = !newPw2Visible;
                // Same toggle for the confirmation field, using its own flag.
                if (newPw2Visible) {
                    //设置EditText文本为可见的
                    eye2.setImageResource(R.drawable.login_eye);
                    newpw2.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //设置EditText文本为隐藏的
                    eye2.setImageResource(R.drawable.login_eye_close);
                    newpw2.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // 光标移动到末尾
                CharSequence charSequence2 = newpw2.getText();
                if (charSequence2 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                }
                break;
            case R.id.btn_save:
                // Only the two password fields are checked, each failure toasting and returning;
                // the code text is passed to findPwd as typed.
                if (TextUtils.isEmpty(newpw.getText().toString())) {
                    Toast.makeText(this, "请输入密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(newpw2.getText().toString())) {
                    Toast.makeText(this, "请再次输入密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newpw2.getText().toString().equals(newpw.getText().toString())) {
                    Toast.makeText(this, "两次输入密码不一致!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // checkPw receives the confirmation, which equals the first entry after the
                // mismatch check.
                if (!checkPw(newpw2.getText().toString())) {
                    Toast.makeText(this, "密码格式应为6-18位字母和数字的组合!", Toast.LENGTH_SHORT).show();
                    return;
                }
                findPwd(newpw2.getText().toString(),code.getText().toString());
                break;
            case R.id.tv_get_code_reg:
                // TextUtils.isEmpty covers both a null and an empty tel, so a resend is blocked
                // when the extra was missing.
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendCodeRequest(tel);
                break;
        }
    }

    TextView tv_get_code_reg;
    /**
     * Holds the running countdown so that a later successful send can cancel it before starting a
     * new one.
     */
    SendTime sendTime;

    /**
     * 发送验证码
     *
     * @param tel
     **/
    private void sendCodeRequest(String tel) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("telphone", tel);
        post(HttpService.sendCode, hashMap, CommonData.class,false,new INetCallBack<CommonData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAfter(Object loadingDialog) {
            }

            @Override
            public void onSuccess(CommonData response) {
                // The dialog is dismissed first; for a null response nothing else happens.
                dismissDialog();
                if(response!=null){
                    if (response.getCode() == 100) {
                        try {
                            if (sendTime != null) {
                                // Cancelling first keeps two countdowns from driving the same
                                // TextView; any exception from cancel is ignored.
                                sendTime.cancel();
                            }
                        } catch (Exception e) {}
                        // 1 * 60 * 1000 is 60000 ms in total with a 1000 ms step, i.e. 60 steps,
                        // applied to the get-code TextView.
                        sendTime = new SendTime((long) 1 * 60 * 1000, (long) 1000, tv_get_code_reg, ForgetPwActivity.this);
                        sendTime.start();
                        showToast("验证码发送成功!");
                    }else{
                        // For a code other than 100 no countdown starts, and the server's message
                        // is shown.
                        showToast(response.getInfo());
                    }
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });
    }

    /**
     * 找回密码
     **/
    private void findPwd(final String pwd,final String code) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The server gets the user id, the phone from the intent, the new password and the typed
        // code.
        hashMap.put("id", getUid());
        hashMap.put("tel", tel);
        hashMap.put("pwd", pwd);
        hashMap.put("code", code);
        post(HttpService.findPwd, hashMap, CommonData.class,false,new INetCallBack<CommonData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAfter(Object loadingDialog) {
            }

            @Override
            public void onSuccess(CommonData response) {
                dismissDialog();
                if (response != null) {
                    // Code 100 closes the screen; the server's info text is shown either way.
                    if (response.getCode() == 100) {
                        finish();
                    }
                    showToast(response.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // On error only the dialog is dismissed, with no message.
                dismissDialog();
            }
        });
    }
}
