/*
 * A screen where a signed-in user changes their password or starts recovery. onCreate calls
 * ButterKnife.inject, which fills the view fields and sends every click to onClick. onClick
 * switches on the view id. The two eye areas toggle whether a new-password field is masked, using
 * one flag per field. Save validates the three inputs and calls modifyPwd. Forget-password calls
 * getPhoneRequest, and on server code 100 it opens ForgetPwActivity with the account phone as the
 * "tel" extra.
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CancelTelData;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ChangePwActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the injector looks up, or inject fails.
        return R.layout.activity_change_pw;
    }

    @Override
    protected void initViews() {
        // Fits the toolbar under the status bar and uses dark status-bar icons; the bar is
        // released again in onDestroy.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("修改密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * These fields are package-private because the generated injector assigns them directly; after
     * reset they are null.
     */
    ImageView eye;
    ImageView eye2;
    EditText oldpw;
    EditText newpw;
    EditText newpw2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initViews.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and click listeners; nothing in onClick works before this runs.
        ButterKnife.inject(this);
        // With ADJUST_PAN the window shifts so the focused password field stays visible above the
        // keyboard, instead of the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * false means the field is masked; each tap on its eye area flips its flag, and the two fields
     * are toggled independently.
     */
    private boolean newPwVisible = false;
    private boolean newPw2Visible = false;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eye_fl:
                // The flag is flipped first, and the icon and transformation are then chosen from
                // the new value.
                newPwVisible = !newPwVisible;
                if (newPwVisible) {
                    //设置EditText文本为可见的
                    eye.setImageResource(R.drawable.login_eye);
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them.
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
                    // Puts the cursor after the last character; for 8 typed characters the
                    // selection becomes 8, so further typing appends after the toggle.
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.eye_fl2:
                // Same toggle for the confirmation field, driven by its own flag.
                newPw2Visible = !newPw2Visible;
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
                // Checks run in order, and the first failure shows a toast and returns without a
                // request. For example, old "abc", new "a1b2c3" and confirm "a1b2c4" pass the
                // empty checks and stop at the mismatch.
                if (TextUtils.isEmpty(oldpw.getText().toString())) {
                    Toast.makeText(this, "请输入旧密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(newpw.getText().toString())) {
                    Toast.makeText(this, "请输入新密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(newpw2.getText().toString())) {
                    Toast.makeText(this, "请再次输入新密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newpw2.getText().toString().equals(newpw.getText().toString())) {
                    Toast.makeText(this, "两次输入密码不一致!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // checkPw gets the confirmation text, which equals the new password once the
                // previous check has passed.
                if (!checkPw(newpw2.getText().toString())) {
                    Toast.makeText(this, "密码格式应为6-18位字母和数字的组合!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Arguments go new then old, matching the modifyPwd signature.
                modifyPwd(newpw2.getText().toString(),oldpw.getText().toString());
                break;
            case R.id.forget_pw:
                // No local validation; the phone lookup uses only the current user id.
                getPhoneRequest();
                break;
        }
    }

    /**
     * 修改密码
     * @param newPwd
     * @param oldPwd
     **/
    private void modifyPwd(final String newPwd,final String oldPwd) {
        // The server receives the user id from getUid, the new password as new_pwd and the old
        // password as pwd.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", getUid());
        hashMap.put("new_pwd", newPwd);
        hashMap.put("pwd", oldPwd);
        post(HttpService.modifyPwd, hashMap, CommonData.class,false,new INetCallBack<CommonData>() {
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
                    // Code 100 counts as success and closes the screen; the server's info text is
                    // shown as a toast whether or not the code is 100.
                    if (response.getCode() == 100) {
                        finish();
                    }
                    showToast(response.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // On error the dialog is dismissed and no message is shown.
                dismissDialog();
            }
        });
    }

    /**
     * 找回密码 -> 获取手机号
     **/
    private void getPhoneRequest() {
        // A progress dialog is shown before the phone lookup request.
        showProgressDialog1();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bid", getUid());
        post(HttpService.getPhone, hashMap, CancelTelData.class, false, new INetCallBack<CancelTelData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAfter(Object loadingDialog) {
            }

            @Override
            public void onSuccess(CancelTelData response) {
                if(response!=null){
                    if (response.getCode() == 100) {
                        // The phone from the response is passed under the key "tel", which
                        // ForgetPwActivity reads in initViews.
                        readyGoWithValue(ForgetPwActivity.class,"tel",response.getData().getPhone());
                    }else{
                        // On any code other than 100 the server's info text is shown and the
                        // screen stays open.
                        showToast(response.getInfo());
                    }
                }else{
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // On error only the dialog is dismissed.
                dismissDialog();
            }
        });
    }
}
