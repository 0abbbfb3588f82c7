/*
 * Checks the phone and password fields, then posts them with the login type and the device id,
 * model and brand taken from the host LoginActivity to the login endpoint. On code 100 it replaces
 * the stored merchant user with one built from the reply, also sets it on the application, and
 * opens MainActivity when is_enter is "1" or AdListActivity otherwise. Other codes show the
 * server's info text; a null reply or a failed request shows a fixed failure toast.
 */
package com.taltetra.www.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.ui.BaseActivity;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MainActivity;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.LoginData;
import com.taltetra.www.data.UserORM;
import com.taltetra.www.db.UserDao;
import com.taltetra.www.module.ad.AdListActivity;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/**
 * Page 0 of the merchant LoginActivity: phone number and password. Signs in like SmsLoginFragment,
 * with the login type this page was made with ("1") and the password instead of a code.
 */
public class AcountLoginFragment extends BaseFragment {

    /**
     * Read from the arguments in initListener, so it is null before that runs.
     */
    private String type;
    private EditText account;
    private EditText password;

    /**
     * The type goes into the arguments bundle, where the fragment can read it again after being
     * recreated.
     */
    public static AcountLoginFragment newInstance(String type) {
        AcountLoginFragment fragment = new AcountLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_acount_login, null);
    }

    @Override
    protected void findView(View v) {
        account = v.findViewById(R.id.tel);
        password = v.findViewById(R.id.password);
        v.findViewById(R.id.pw_register).setOnClickListener(view -> readyGo(RegisterRwmActivity.class));
        v.findViewById(R.id.forget_pw).setOnClickListener(view -> readyGo(ForgetPwRwmActivity.class));
        // Checks run in order: empty phone, then phone format, then empty password; only the first
        // failure is shown and no request is sent.
        v.findViewById(R.id.pw_login).setOnClickListener(view -> {
            String phone = account.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号码为空!");
            } else if (!BaseActivity.checkPhoneNum(phone)) {
                showToast("手机号码格式不正确!");
            } else if (TextUtils.isEmpty(password.getText().toString())) {
                showToast("请输入密码!");
            } else {
                loginRequest();
            }
        });
    }

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initListener() {
        // Nothing is loaded for this page, so it goes straight to the success state.
        type = getArguments().getString("type");
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
    }

    private void loginRequest() {
        showProgressDialog1();
        // The cast requires the fragment to sit in a LoginActivity; its deviceId, phoneModel and
        // brand are read at the moment of the tap.
        LoginActivity host = (LoginActivity) getActivity();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("telphone", account.getText().toString());
        map.put("password", password.getText().toString());
        map.put("s_id", host.deviceId);
        map.put("s_name", host.phoneModel);
        map.put("name", host.brand);
        post(HttpService.login, map, LoginData.class, false, new INetCallBack<LoginData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(LoginData response) {
                if (response == null) {
                    showToast("登录失败!");
                } else if (response.getCode() != 100) {
                    showToast(response.getInfo());
                } else {
                    // the one stored merchant user, as SmsLoginFragment keeps it
                    UserDao userDao = new UserDao(mContext);
                    // Run before add so the table holds only the user who just signed in.
                    userDao.deleteAll();
                    UserORM user = new UserORM();
                    // On code 100 getData() is used without a null check, so a success reply must
                    // carry data.
                    user.setUid(response.getData().getId());
                    user.setIs_enter(response.getData().getIs_enter());
                    user.setHead_pic(response.getData().getPhoto());
                    user.setNick_name(response.getData().getNickname());
                    user.setToken(response.getData().getToken());
                    user.setIs_delivery(response.getData().getIs_delivery());
                    user.setSend_price(response.getData().getSend_price());
                    // Only these seven fields are filled, so the stored row's username and type
                    // columns stay null.
                    userDao.add(user);
                    // The same object is kept on the application as well as in the table.
                    RWMApplication.getInstance().setUserORM(user);
                    showToastShort("登录成功!");
                    ((BaseActivity) getActivity()).finishActivity(AdListActivity.class);
                    // Only an is_enter of exactly "1" leads to MainActivity; any other value,
                    // including null, leads to AdListActivity.
                    readyGoThenKill("1".equals(user.getIs_enter()) ? MainActivity.class : AdListActivity.class);
                }
            }

            @Override
            public void onAfter(Object cacheData) {
            }

            @Override
            public void onError(int errorCode, Exception ex) {
                // Network failures and null replies give the same message.
                showToast("登录失败!");
            }
        });
    }
}
