/*
 * Second registration step. It shows the number accepted by the first step in a disabled field,
 * requests an SMS code for it once initData runs, and registers the number with the entered code
 * and password. A link built in initViews offers a voice code instead, and eye_fl toggles whether
 * the password is visible. On successful registration the stored user rows are replaced by one
 * holding the new id, and the application's current user is set. finishActivity is then called for
 * the login, registration and AdListActivity classes before AdListActivity is opened.
 */
package com.taltetra.www.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.base.gaom.baselib.baseutil.KeyBoardUtils;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.LoginData;
import com.taltetra.www.data.SendVoiceData;
import com.taltetra.www.data.UserORM;
import com.taltetra.www.db.UserDao;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.function.VoiceSendTime;
import com.taltetra.www.module.ad.AdListActivity;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.view.HighlightTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterRwmNextActivity extends BaseActivity {
    EditText account;
    EditText password;
    EditText code;
    ImageView eye;
    /**
     * Whether the password is shown as plain text. It starts false to match the hidden input, and
     * each eye_fl click flips it.
     */
    private boolean passwordVisible = false;
    TextView tv_get_code_reg;
    HighlightTextView tv_time;
    HighlightTextView highlighttextView;
    public static final int BC_SMS_RECEIVE = 1001;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * The number travels in the "tel" extra, which initData reads back into the account field and
     * into the first code request.
     */
    public static void goRegisterRwmNextActivity(Activity activity, String username) {
        Intent intent = new Intent(activity, RegisterRwmNextActivity.class);
        intent.putExtra("tel", username);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void initViews() {
        setTitle("注册");
        // The number comes from the previous step, where the server accepted it, so the field is
        // disabled to keep the user from editing it.
        account.setEnabled(false);
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
        // The phrase given at the end receives a click handler, and a font colour span is added. A
        // click reruns the empty and checkPhoneNum checks on the locked number and, if both pass,
        // calls sendVoiceCodeRequest.
        highlighttextView.addContent("收不到短信？使用语音验证码").
                addClickStyleByKey(new HighlightTextView.OnHighlightClickListener() {
                    @Override
                    public void onTextClick(int position, View view) {
                        String s = account.getText().toString();
                        if (TextUtils.isEmpty(s)) {
                            Toast.makeText(RegisterRwmNextActivity.this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                        } else {
                            boolean right = checkPhoneNum(s);
                            if (!right) {
                                Toast.makeText(RegisterRwmNextActivity.this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                            } else {
                                sendVoiceCodeRequest();
                            }
                        }
                    }
                }, true, "语音验证码").addFontColorStyle(ContextCompat.getColor(RegisterRwmNextActivity.this, R.color.haodian_blue), 8, 13)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The first SMS code is requested right away with the passed number, so arriving on the
        // screen already triggers a send without tapping tv_get_code_reg.
        String tel = getIntent().getStringExtra("tel");
        account.setText(tel);
        sendCodeRequest(tel);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eye_fl:
                // The flag flips before the branch, so the branch sees the new state. From hidden,
                // one click sets it true, shows the login_eye image and switches to plain text.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    eye.setImageResource(R.drawable.login_eye);
                    password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    eye.setImageResource(R.drawable.login_eye_close);
                    password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // keep the cursor at the end after switching the transformation
                Editable editable = password.getText();
                if (editable instanceof Spannable) {
                    Spannable spanText = editable;
                    Selection.setSelection(spanText, editable.length());
                }
                break;
            case R.id.login:
                // Submit checks run in order: number present, checkPhoneNum, code present,
                // password present, checkPw. The first failure shows a toast and stops, so
                // doRegisterRequest is reached only with all three fields filled.
                String s = account.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else {
                    boolean right = checkPhoneNum(s);
                    if (!right) {
                        Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(code.getText().toString())) {
                            showToast("请输入短信验证码!");
                            return;
                        }

                        if (TextUtils.isEmpty(password.getText().toString())) {
                            Toast.makeText(this, "请输入密码!", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!checkPw(password.getText().toString())) {
                                Toast.makeText(this, "密码格式应为6-18位字母和数字的组合!", Toast.LENGTH_LONG).show();
                            } else {
                                doRegisterRequest();
                            }
                        }
                    }
                }
                break;
            // Manual resend uses the same two number checks as submit, then sends the number
            // currently in the locked field.
            case R.id.tv_get_code_reg:
                String s1 = account.getText().toString();
                if (TextUtils.isEmpty(s1)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else {
                    boolean right = checkPhoneNum(s1);
                    if (!right) {
                        Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                    } else {
                        sendCodeRequest(account.getText().toString());
                    }
                }
                break;
        }
    }

    private void sendCodeRequest(String tel) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("telphone", tel);
        post(HttpService.sendCode, bodyParams, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData data) {
                dismissDialog();
                if (data != null) {
                    // Only response code 100 counts as sent; any other code shows the server's
                    // info text.
                    if (data.getCode() == 100) {
                        // The SendTime is a local variable and is not stored, so this class keeps
                        // no handle to it after start.
                        SendTime sendTime = new SendTime(60000L, 1000L, tv_get_code_reg, RegisterRwmNextActivity.this);
                        sendTime.start();
                        showToast("验证码发送成功!");
                    } else {
                        showToast(data.getInfo());
                    }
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

    private void doRegisterRequest() {
        showProgressDialog1();
        Map<String, String> bodyParams = new HashMap<>();
        // All three values are read from the views at the moment of submit.
        bodyParams.put("telphone", account.getText().toString());
        bodyParams.put("code", code.getText().toString());
        bodyParams.put("password", password.getText().toString());
        post(HttpService.Register, bodyParams, LoginData.class, false, new INetCallBack<LoginData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LoginData data) {
                dismissDialog();
                if (data != null) {
                    // Registration is recorded locally only on response code 100; any other code
                    // shows the server's info text.
                    if (data.getCode() == 100) {
                        // replace any stored user with the newly registered one
                        UserDao userDao = new UserDao(mContext);
                        // The three queryForAll calls only feed log lines with the row count
                        // before deleting, after deleting and after adding; their results are not
                        // otherwise used.
                        List<UserORM> usersBefore = userDao.queryForAll();
                        if (usersBefore != null) {
                            Log.e("tester query1 size1 = ", usersBefore.size() + "");
                        }
                        // Clearing first means the only row added afterwards is the new user's,
                        // carrying data.getData().getId() as its uid.
                        userDao.deleteAll();
                        List<UserORM> usersAfterDelete = userDao.queryForAll();
                        if (usersAfterDelete != null) {
                            Log.e("tester query1 size1 = ", usersAfterDelete.size() + "");
                        }
                        UserORM user = new UserORM();
                        user.setUid(data.getData().getId());
                        user.setIs_enter("2");
                        userDao.add(user);
                        List<UserORM> usersAfterAdd = userDao.queryForAll();
                        if (usersAfterAdd != null) {
                            Log.e("tester query1 size1 = ", usersAfterAdd.size() + "");
                        }
                        // RWMApplication is given the same UserORM object that was just added
                        // through the DAO.
                        RWMApplication.getInstance().setUserORM(user);
                        showToastShort("注册成功!");
                        KeyBoardUtils.closeKeybord(RegisterRwmNextActivity.this);
                        // finishActivity is called for each class of the login and registration
                        // flow, and for AdListActivity itself, before readyGoThenKill targets
                        // AdListActivity, so this clean-up comes before the new start.
                        finishActivity(AdListActivity.class);
                        finishActivity(LoginActivity.class);
                        finishActivity(RegisterRwmNextActivity.class);
                        finishActivity(RegisterRwmActivity.class);
                        readyGoThenKill(AdListActivity.class);
                    } else {
                        showToast(data.getInfo());

                    }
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

    private void sendVoiceCodeRequest() {
        showProgressDialog1();
        Map<String, String> bodyParams = new HashMap<>();
        // The voice request sends the number under the key "tel", whereas the SMS and register
        // requests use "telphone".
        bodyParams.put("tel", account.getText().toString());
        post(HttpService.sendVoiceCode, bodyParams, SendVoiceData.class, false, new INetCallBack<SendVoiceData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SendVoiceData data) {
                dismissDialog();
                if (data != null) {
                    // On code 100 a VoiceSendTime is started with both highlight views, the
                    // get-code button and the response's begin_tel value. The server's info text
                    // is shown for every non-null response, whether or not it succeeded.
                    if (data.getCode() == 100) {
                        new VoiceSendTime(60000L, 1000L, highlighttextView, tv_time, tv_get_code_reg, RegisterRwmNextActivity.this
                                , data.getData().getBegin_tel()).start();
                    }
                    showToast(data.getInfo());
                }
            }

            @Override
            public void onError(int errorCode, Exception error) {
                dismissDialog();
                // Of this class's requests, this error path is the only one that shows a fixed
                // message; the SMS and register requests only close the dialog on error.
                showToastError("发送失败，请检查网络环境!");
            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }
}
