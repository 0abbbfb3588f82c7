/*
 * Lets a registered user log in with a phone number and a verification code sent by SMS or by
 * voice call. Both get-code paths first ask the server whether the number is registered and only
 * then request the code. A login tap validates the inputs and posts them together with the host
 * activity's device details. A successful login replaces every stored user with the returned one,
 * publishes it app-wide and moves on to the ad list or the main screen depending on is_enter.
 */
package com.taltetra.www.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.ui.BaseActivity;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MainActivity;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseFragment;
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
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.List;

public class SmsLoginFragment extends BaseFragment {
    @Override
    protected void immersionInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The type is stored in the fragment arguments so initListener can read it back; creating the
     * fragment without this factory leaves getArguments() null there.
     */
    public static SmsLoginFragment newInstance(String type) {
        SmsLoginFragment fragment = new SmsLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;

    /**
     * These six fields are filled by SmsLoginFragment$$ViewInjector.inject and nulled by its
     * reset, and they stay package-private so that class can assign them.
     */
    MaterialEditText account;
    MaterialEditText code;
    TextView tv_get_code_reg;
    HighlightTextView tv_time;
    HighlightTextView highlighttextView;
    View del_fl;

    Toolbar mToolbar;

    @Override
    protected void initListener() {
        // Reads the type set by newInstance and marks the loading page as successful at once,
        // because initData loads nothing.
        type = getArguments().getString("type");
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sms_login, null);
    }

    /**
     * Wires the register link, the voice-code hint and the clear-button watcher; it uses
     * highlighttextView and account without null checks, so the injector must already have bound
     * them.
     */
    @Override
    protected void findView(View v) {
        mToolbar = (Toolbar) v.findViewById(R.id.toolbar);

        v.findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(RegisterRwmActivity.class);
            }
        });

        highlighttextView
                .addContent("收不到短信？使用语音验证码")
                .addClickStyleByKey(new HighlightTextView.OnHighlightClickListener() {
                        // Tapping the clickable key text validates the number the same way the SMS
                        // button does, then runs the registration check in mode 2 (voice). The
                        // colour span from index 8 to 13 covers the last five characters of the
                        // 13-character hint, which is the same text as the key.
                        @Override
                        public void onTextClick(int index, View view) {
                            String phone = account.getText().toString();
                            if (TextUtils.isEmpty(phone)) {
                                Toast.makeText(getActivity(), "手机号码为空!", Toast.LENGTH_SHORT).show();
                            } else if (!BaseActivity.checkPhoneNum(phone)) {
                                Toast.makeText(getActivity(), "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                            } else {
                                checkTelRequest(2);
                            }
                        }
            }, true, "语音验证码")
                .addFontColorStyle(ContextCompat.getColor(getActivity(), R.color.haodian_blue), 8, 13)
                .build();

        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the phone field has text, so deleting the
                // number by hand hides it again.
                if (s.toString().length() == 0) {
                    del_fl.setVisibility(View.GONE);
                } else {
                    del_fl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The type parameter shadows the field of the same name; 1 continues with sendCodeRequest and
     * any other value with sendVoiceCodeRequest, but only after the server answers code 200 for
     * this number. Any other code stops the flow with a not-registered toast.
     */
    private void checkTelRequest(final int type) {//type 1-短信 2-语音
        String phone = account.getText().toString();
        // Opens the progress dialog; both the success and the error callbacks dismiss it.
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("telphone", phone);
        post(HttpService.checkTel, map, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData response) {
                dismissDialog();
                if (response != null) {
                if (response.getCode() == 200) {
                        if (type == 1) {
                                sendCodeRequest();
                            } else {
                                sendVoiceCodeRequest();
                            }
                } else
                        showToast("该手机号未注册!");
                }
            }

            @Override
            public void onAfter(Object cacheData) {

            }

            @Override
            public void onError(int errorCode, Exception ex) {
                dismissDialog();
            }
        });
    }

    /**
     * Handles clicks routed from the injector by view id; the get-code and login cases repeat the
     * same empty and format checks on the number before any request.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.del_fl:
                del_fl.setVisibility(View.GONE);
                // Clearing the text also fires the watcher, which hides del_fl as well.
                account.setText("");
                break;
            case R.id.tv_get_code_reg:
                String phone = account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(getActivity(), "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!BaseActivity.checkPhoneNum(phone)) {
                    Toast.makeText(getActivity(), "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {
                    checkTelRequest(1);
                }
                break;
            case R.id.login:
                phone = account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(getActivity(), "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!BaseActivity.checkPhoneNum(phone)) {
                    Toast.makeText(getActivity(), "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code.getText().toString())) {
                    showToast("请输入短信验证码!");
                } else {
                    codeLoginRequest();
                }
                break;
        }
    }

    /**
     * Reached only after checkTelRequest has dismissed its dialog, so this request shows none.
     * Code 100 means sent: a SendTime is started on the get-code view with 60000 and 1000; any
     * other code shows the server's info text.
     */
    private void sendCodeRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("telphone", account.getText().toString());
        post(HttpService.sendCode, map, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData response) {
                dismissDialog();
                if (response != null) {
                    if (response.getCode() == 100) {
                        new SendTime(60000, 1000, tv_get_code_reg, getActivity()).start();
                        showToast("验证码发送成功!");
                } else
                        showToast(response.getInfo());
                }
            }

            @Override
            public void onAfter(Object cacheData) {

            }

            @Override
            public void onError(int errorCode, Exception ex) {
                dismissDialog();
            }
        });
    }

    /**
     * The cast to LoginActivity requires this fragment to be hosted there; that activity supplies
     * deviceId, phoneModel and brand as s_id, s_name and name. The login endpoint also receives
     * type 2, the number and the code.
     */
    private void codeLoginRequest() {
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("telphone", account.getText().toString());
        map.put("code", code.getText().toString());
        map.put("s_id", ((LoginActivity) getActivity()).deviceId);
        map.put("s_name", ((LoginActivity) getActivity()).phoneModel);
        map.put("name", ((LoginActivity) getActivity()).brand);
        post(HttpService.login, map, LoginData.class, false, new INetCallBack<LoginData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LoginData response) {
                if (response != null) {
                    // Code 100 is success; any other code shows the server's info text.
                    if (response.getCode() == 100) {
                        UserDao userDao = new UserDao(mContext);
                        List<UserORM> usersBefore = userDao.queryForAll();
                        if (usersBefore != null)
                            Log.e("devuser query1 size1 = ", "" + usersBefore.size());
                        // All stored users are deleted before the new one is added, so afterwards
                        // the table holds only this login; the three queries only log counts.
                        userDao.deleteAll();
                        List<UserORM> usersAfterDelete = userDao.queryForAll();
                        if (usersAfterDelete != null)
                            Log.e("devuser query1 size1 = ", "" + usersAfterDelete.size());
                        UserORM user = new UserORM();
                        user.setUid(response.getData().getId());
                        user.setIs_enter(response.getData().getIs_enter());
                        user.setHead_pic(response.getData().getPhoto());
                        user.setNick_name(response.getData().getNickname());
                        user.setToken(response.getData().getToken());
                        user.setIs_delivery(response.getData().getIs_delivery());
                        user.setSend_price(response.getData().getSend_price());

                        userDao.add(user);
                        List<UserORM> usersAfterAdd = userDao.queryForAll();
                        if (usersAfterAdd != null)
                            Log.e("devuser query1 size1 = ", "" + usersAfterAdd.size());
                        // The same user object goes to the database and to the application
                        // singleton, so both agree for the rest of the session.
                        RWMApplication.getInstance().setUserORM(user);

                        showToastShort("登录成功!");

                        ((BaseActivity) getActivity()).finishActivity(AdListActivity.class);

                        // An is_enter other than "1" leads to AdListActivity and "1" leads to
                        // MainActivity, after any open AdListActivity has been finished.
                        if (!user.getIs_enter().equals("1"))
                            readyGoThenKill(AdListActivity.class);
                        else
                        readyGoThenKill(MainActivity.class);
                } else
                        showToast(response.getInfo());
                } else {
                        dismissDialog();
                    showToast("登录失败!");
                }
            }

            @Override
            public void onAfter(Object cacheData) {

            }

            @Override
            public void onError(int errorCode, Exception ex) {
                dismissDialog();
                showToast("登录失败!");
            }
        });
    }

    /**
     * Sends the number under the key tel, not telphone as the other requests do. Code 100 starts a
     * VoiceSendTime with 60000 and 1000, given the hint, tv_time, the get-code view and the
     * begin_tel from the response. The server's info text is shown whatever the code.
     */
    private void sendVoiceCodeRequest() {
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", account.getText().toString());
        post(HttpService.sendVoiceCode, map, SendVoiceData.class, false, new INetCallBack<SendVoiceData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SendVoiceData response) {
                dismissDialog();
                if (response != null) {
                if (response.getCode() == 100)
                        new VoiceSendTime(60000, 1000, highlighttextView, tv_time, tv_get_code_reg, getActivity(), response.getData().getBegin_tel()).start();
                    showToast(response.getInfo());
                }
            }

            @Override
            public void onAfter(Object cacheData) {

            }

            @Override
            public void onError(int errorCode, Exception ex) {
                dismissDialog();
                // A network failure shows an error toast, unlike checkTelRequest and
                // sendCodeRequest, which only dismiss the dialog.
                showToastError("发送失败，请检查网络环境!");
            }
        });
    }

}
