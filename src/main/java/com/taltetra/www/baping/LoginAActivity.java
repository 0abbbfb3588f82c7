/*
 * Runs a phone login screen with two modes, verification code and password, chosen by tapping pwl
 * or pwl2 and tracked in loginType. ButterKnife fills the widget fields in onCreate, and every
 * click lands in onViewClicked, which switches the visible rows, requests a code, or validates
 * input and sends a login request. Text watchers on the three inputs call textChange to swap the
 * login button background between com_bg and com_bgg. A successful login response is stored as a
 * PersonInfoORM in PersoninfoDao and in RWMApplication, after which loginIM signs in to the
 * Hyphenate EMClient chat client and the activity moves on to MainActivity.
 */
package com.taltetra.www.baping;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.base.gaom.baselib.baseutil.KeyBoardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.taltetra.www.MainActivity;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseData;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.ChatRegBean;
import com.taltetra.www.data.LoginBean;
import com.taltetra.www.data.PersonInfoORM;
import com.taltetra.www.db.PersoninfoDao;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class LoginAActivity extends BaseActivity {

    /**
     * The widget fields are written directly by LoginAActivity$$ViewInjector from the same
     * package, so they must stay non-private.
     */
    TextView pwl;
    TextView pwl2;
    EditText tel;
    EditText yzm;
    TextView tvGetCodeReg;
    TextView tv_get_code_reg;
    RelativeLayout rlYzm;
    RelativeLayout rlYzm2;
    EditText pw;
    View forget_pw;
    RelativeLayout rlPw;
    RelativeLayout rlPw2;
    // 0 = verification code login, 1 = password login
    int loginType;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_login_a;
    }

    @Override
    protected void initViews() {
        // Styles the status bar around the toolbar view with dark text; onDestroy pairs this with
        // ImmersionBar.destroy().
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true)
                .init();
        setTitle("登录");
        // onTextChanged fires on every edit, including programmatic setText such as the loginx
        // clear, so the button background follows the fields as they change.
        tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Sets the initial background before any edit, based on whichever rows the layout shows at
        // start.
        textChange();
    }

    /**
     * Assigned by the injector as a plain View; only its background and its click are used here.
     */
    View login;

    /**
     * Picks the fields to test by whether rlPw is shown rather than by loginType; onViewClicked
     * switches both together. Example: rlPw GONE, phone non-empty, code empty gives com_bgg;
     * typing any code then gives com_bg.
     */
    protected void textChange() {
        String pwd = pw.getText().toString();
        String phone = tel.getText().toString();
        String code = yzm.getText().toString();
        if (rlPw.getVisibility() == View.GONE) {

            if (!TextUtils.isEmpty(phone) && !TextUtils
                    .isEmpty(code)) {
                login.setBackgroundResource(R.drawable.com_bg);
            } else {
                login.setBackgroundResource(R.drawable.com_bgg);
            }
        } else {
            if (!TextUtils.isEmpty(phone) && !TextUtils
                    .isEmpty(pwd)) {
                login.setBackgroundResource(R.drawable.com_bg);
            } else {
                login.setBackgroundResource(R.drawable.com_bgg);
            }
        }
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
        ButterKnife.inject(this);
    }

    private int dp2px(int dp) {
        return (int) ((getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Dispatches the six bound views by id; any other id falls through the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.forget_pw:
                readyGo(ForgetAActivity.class);
                break;
            case R.id.login:
                // loginType starts at 0, the int default, so the code flow is used until pwl2 is
                // tapped.
                if (loginType == 0) {
                    login();
                } else {
                    loginPw();
                }
                break;
            case R.id.loginx:
                tel.setText("");
                break;
            case R.id.pwl:
                loginType = 0;
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning
                // pixels; the selected tab gets x46 and the other gets x30.
                pwl.setTextSize(0, getResources().getDimension(R.dimen.x46));
                pwl2.setTextSize(0, getResources().getDimension(R.dimen.x30));
                pwl.setTextColor(Color.parseColor("#242424"));
                pwl2.setTextColor(Color.parseColor("#9B9B9B"));
                // Hides the password rows and the forget link and shows the code rows; the pwl2
                // case does the reverse.
                rlPw.setVisibility(View.GONE);
                rlPw2.setVisibility(View.GONE);
                rlYzm.setVisibility(View.VISIBLE);
                rlYzm2.setVisibility(View.VISIBLE);
                forget_pw.setVisibility(View.GONE);
                break;
            case R.id.pwl2:
                loginType = 1;
                pwl.setTextColor(Color.parseColor("#9B9B9B"));
                pwl2.setTextColor(Color.parseColor("#242424"));
                pwl2.setTextSize(0, getResources().getDimension(R.dimen.x46));
                pwl.setTextSize(0, getResources().getDimension(R.dimen.x30));
                rlYzm.setVisibility(View.GONE);
                rlYzm2.setVisibility(View.GONE);
                rlPw.setVisibility(View.VISIBLE);
                rlPw2.setVisibility(View.VISIBLE);
                forget_pw.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_get_code_reg:
                // The empty check runs before the format check so an empty number gets its own
                // toast; each break leaves the switch without sending.
                String phone = tel.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!checkPhoneNum(phone)) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reads tel again instead of using phone; both hold the same text at this point.
                sendCodeRequest(tel.getText().toString());
                break;
        }
    }

    /**
     * Validates in order: phone empty, phone length, phone format, password empty, password
     * length, stopping at the first toast. Example: 10 characters fails the length branch, exactly
     * 11 goes through checkPhoneNum, and 12 or more passes without it. The password is checked
     * only for a length of at least six.
     */
    private void loginPw() {
        String phone = tel.getText().toString();
        String pwd = pw.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号!", Toast.LENGTH_LONG).show();
            return;
        }
        if (phone.length() >= 11) {
            if (phone.length() == 11) {
                if (!checkPhoneNum(phone)) {
                    Toast.makeText(getActivity(), "手机号格式不正确!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } else {
            Toast.makeText(getActivity(), "手机号格式不正确!", Toast.LENGTH_LONG).show();
            return;

        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getActivity(), "请输入密码!", Toast.LENGTH_LONG).show();
            return;
        }
        if (pwd.length() < 6) {
            Toast.makeText(getActivity(), "请输入6位及以上包含英文和数字的密码!", Toast
                    .LENGTH_LONG).show();
            return;
        }
        pwdLoginRequest();

    }

    /**
     * Uses the same phone checks as loginPw, then requires a non-empty code; the code's value is
     * left to the server through yzmLoginRequest.
     */
    private void login() {
        String phone = tel.getText().toString();
        String code = yzm.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号!", Toast.LENGTH_LONG).show();
            return;
        }
        if (phone.length() >= 11) {
            if (phone.length() == 11) {
                if (!checkPhoneNum(phone)) {
                    Toast.makeText(getActivity(), "手机号格式不正确!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } else {
            Toast.makeText(getActivity(), "手机号格式不正确!", Toast.LENGTH_LONG).show();
            return;

        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), "请输入验证码!", Toast.LENGTH_LONG).show();
            return;
        }
        yzmLoginRequest();
    }

    /**
     * Posts account and password to mobilelogin2; the third argument is true here, in the code
     * login and in the code request, and false only in loginIM.
     */
    private void pwdLoginRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("password", pw.getText().toString());
        map.put("account", tel.getText().toString());
        post(HttpService.mobilelogin2, map, true, new
                BaseSingleObserver<LoginBean>() {

                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onSucceed(LoginBean data) {
                        // Closes the dialog before branching, so it is dismissed for both a filled
                        // and a null response.
                        dismissDialog();
                        if (data != null) {

                            // deleteAll runs before add, so the new record is added after the dao
                            // clears; score, user id and expiry become strings by concatenating an
                            // empty string.
                            PersoninfoDao dao = new PersoninfoDao(mContext);
                            dao.deleteAll();
                            PersonInfoORM personlogin = new PersonInfoORM(data.getUserinfo().getMobile(), data.getUserinfo().getNickname(), data.getUserinfo().getAvatar(), data.getUserinfo().getScore() + "", data.getUserinfo().getToken(), data.getUserinfo().getUser_id() + "", data.getUserinfo().getExpires_in() + "");
                            dao.add(personlogin);
                            // Must come before loginIM, which reads the user id and nickname back
                            // from RWMApplication.
                            RWMApplication.getInstance().setPersonInfoORM(personlogin);
                            loginIM();
                            showToastShort("登录成功!");
                            finishActivity(LoginActivity.class);
                            KeyBoardUtils.closeKeybord(getActivity());
                            // Saves the login moment in milliseconds under firstTime in the
                            // LoginTime preferences; apply writes asynchronously, so
                            // readyGoThenKill does not wait on disk.
                            SharedPreferences loginTime = getSharedPreferences("LoginTime", Context.MODE_PRIVATE);
                            long currTime = System.currentTimeMillis();
                            loginTime.edit().putLong("firstTime", currTime).apply();
                            readyGoThenKill(MainActivity.class);
                        } else {
                            showToast("密码错误!");
                        }
                    }

                    @Override
                    protected void onErrorFailure(String msg) {

                        dismissDialog();
                        // Server messages are matched exactly with equals, so any other text or
                        // casing is shown as received; msg must be non-null because equals is
                        // called on it.
                        if (msg.equals("Password is incorrect")) {
                            showToast("密码错误");
                        } else if (msg.equals("Account is incorrect")) {
                            showToast("账号未注册");
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Posts mobile and captcha to mobilelogin; the success path matches pwdLoginRequest step for
     * step.
     */
    private void yzmLoginRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("captcha", yzm.getText().toString());
        map.put("mobile", tel.getText().toString());
        post(HttpService.mobilelogin, map, true, new
                BaseSingleObserver<LoginBean>() {

                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onSucceed(LoginBean data) {
                        dismissDialog();
                        if (data != null) {
                            PersoninfoDao dao = new PersoninfoDao(mContext);
                            dao.deleteAll();
                            PersonInfoORM personlogin = new PersonInfoORM(data.getUserinfo().getMobile(), data.getUserinfo().getNickname(), data.getUserinfo().getAvatar(), data.getUserinfo().getScore() + "", data.getUserinfo().getToken(), data.getUserinfo().getUser_id() + "", data.getUserinfo().getExpires_in() + "");
                            dao.add(personlogin);
                            RWMApplication.getInstance().setPersonInfoORM(personlogin);
                            loginIM();
                            showToastShort("登录成功!");

                            finishActivity(LoginActivity.class);
                            KeyBoardUtils.closeKeybord(getActivity());
                            SharedPreferences loginTime = getSharedPreferences("LoginTime", Context.MODE_PRIVATE);
                            long currTime = System.currentTimeMillis();
                            loginTime.edit().putLong("firstTime", currTime).apply();
                            readyGoThenKill(MainActivity.class);
                        } else {
                            showToast("密码错误!");
                        }
                    }

                    @Override
                    protected void onErrorFailure(String msg) {
                        dismissDialog();
                        // Only the captcha error is translated; every other message is shown as
                        // sent.
                        if (msg.equals("Captcha is incorrect")) {
                            showToast("验证码不正确！");
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Asks the server for the chat account whose username is user_ plus the user id (id 42 gives
     * user_42), then logs that account into EMClient. Request errors are ignored and chat login
     * failures are only logged, so neither stops the app login flow, which goes on without waiting
     * for this call.
     */
    private void loginIM() {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", "user_" + RWMApplication.getInstance().getPersoninfoORM().getUser_id());
        map.put("nickname", RWMApplication.getInstance().getPersoninfoORM().getNickname());
        post(HttpService.easemobGetUser, map, false, new
                BaseSingleObserver<ChatRegBean>() {

                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onSucceed(ChatRegBean data) {

                        // Uses the first entity's username, and an empty list skips the chat
                        // login; getEntities must not return null.
                        if (data.getEntities().size() > 0) {
                            EMClient.getInstance().login(data.getEntities().get(0).getUsername
                                    (), "YOUR_IM_PASSWORD", new EMCallBack() {

                                @Override
                                public void onSuccess() {
                                    // Loads the groups and conversations only after the chat
                                    // server accepts the login.
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    Log.d("main", "登录聊天服务器成功！");
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                }

                                @Override
                                public void onError(int code, String message) {
                                    Log.d("main", "登录聊天服务器失败！" + message);
                                }
                            });
                        }
                    }

                    @Override
                    protected void onErrorFailure(String msg) {

                    }
                });
    }

    /**
     * Requests a verification code for the given number, tagged with event user_mobile_login.
     */
    private void sendCodeRequest(String mobile) {

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("event", "user_mobile_login");
        post(HttpService.sendCode, map, true, new
                BaseSingleObserver<BaseData<String>>() {

                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onSucceed(BaseData<String> data) {
                        dismissDialog();
                        // Starts SendTime on the get-code TextView with 60000 ms total and 1000 ms
                        // steps, only after the server confirms the send.
                        new SendTime(60000L, 1000L, tv_get_code_reg, getActivity()).start();
                        showToast("验证码发送成功!");
                    }

                    @Override
                    protected void onErrorFailure(String msg) {
                        dismissDialog();
                        showToast(msg);
                    }
                });
    }

    /**
     * Returns this so the anonymous observers and callbacks can refer to the activity without
     * writing LoginAActivity.this.
     */
    private LoginAActivity getActivity() {
        return this;
    }
}
