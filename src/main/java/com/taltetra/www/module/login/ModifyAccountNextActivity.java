/*
 * Second step of the phone number change: the user types a new number into account, requests an
 * SMS code for it, and submits. A code request first rejects the current number held in tel, then
 * asks the server through checkTelRequest, and only a code-100 reply chains into sendCodeRequest.
 * Submitting posts number, code and user id to the server. Success returns the new number to the
 * caller, closes the screens and logs the user out, ending on the login screen.
 */
package com.taltetra.www.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.db.UserDao;
import com.taltetra.www.event.LoginOutEvent;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ModifyAccountNextActivity extends BaseActivity {

    /**
     * Current number from the "tel" extra; if the extra is absent this stays null and the equality
     * check in onClick never matches.
     */
    String tel;
    EditText account;
    EditText code;
    TextView tv_get_code_reg;
    /**
     * Countdown for the get-code button, replaced after each successful send.
     */
    SendTime sendTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_tel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initViews() {
        setTitle("修改手机号");
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.tip).setVisibility(View.VISIBLE);

        tel = getIntent().getStringExtra("tel");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    public void onClick(View view) {
        String phone;
        switch (view.getId()) {
            // Submit checks number and code but not whether the number equals tel; that check
            // happens only on the code request path.
            case R.id.login:
                phone = account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(phone)) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(code.getText().toString())) {
                        showToast("请输入短信验证码!");
                    } else {
                        changeTelRequest();
                    }
                }
                break;

            case R.id.tv_get_code_reg:
                phone = account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(phone)) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else if (phone.equals(tel)) {
                    // Reached when the typed number equals tel, the number already in use; no
                    // request is sent.
                    Toast.makeText(this, "手机号码正在使用!", Toast.LENGTH_SHORT).show();
                } else {
                    checkTelRequest();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog and posts the typed number as "telphone" to checkTel. Code 100
     * triggers sendCodeRequest, and any other code shows the server's info text. A null result or
     * a network error only dismisses the dialog.
     */
    private void checkTelRequest() {

        String phone = account.getText().toString();
        showProgressDialog1();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("telphone", phone);

        post(HttpService.checkTel, map, CommonData.class,false,new INetCallBack<CommonData>()  {
            /**
             * 操作开始(此时显示loading等状态)
             */

            @Override
            public void onStart() {

            }

            /**
             * 网络请求成功返回数据 (一般在这里更新UI)
             */

            @Override
            public void onSuccess(CommonData result) {
                dismissDialog();
                if (result != null) {
                    if (result.getCode() == 100) {
                        // Reads account again at reply time, so the code goes to whatever the
                        // field holds then, which may differ from the number just checked if it
                        // was edited meanwhile.
                        sendCodeRequest(account.getText().toString());
                    } else {
                        showToast(result.getInfo());
                    }
                }
            }

            /**
             * 网络请求错误
             *
             * @param errorNo  错误的状态码
             * @param errorMsg 异常信息
             */
            @Override
            public void onError(int errorNo, Exception errorMsg) {
                dismissDialog();
            }

            /**
             * 操作完成 (此时隐藏loading等状态)
             */

            @Override
            public void onAfter(Object obj) {

            }
        });
    }


    /**
     * Same flow as the first step's code request: key "telphone", success code 100, other codes
     * show the server text, and a null result shows nothing.
     */
    private void sendCodeRequest(String telphone) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("telphone", telphone);
        post(HttpService.sendCode, map, CommonData.class,false,new INetCallBack<CommonData> (){

            /**
             * 操作开始(此时显示loading等状态)
             */

            @Override
            public void onStart() {

            }

            /**
             * 网络请求成功返回数据 (一般在这里更新UI)
             */

            @Override
            public void onSuccess(CommonData result) {
                dismissDialog();
                if (result != null) {
                    if (result.getCode() == 100) {
                        // Cancel errors are ignored so the new countdown always starts; the 60000
                        // ms span with 1000 ms steps gives 60 steps.
                        try {
                            if (sendTime != null) {
                                sendTime.cancel();
                            }
                        } catch (Exception e) {

                        }
                        sendTime = new SendTime(60000, 1000, tv_get_code_reg, ModifyAccountNextActivity.this);
                        sendTime.start();
                        showToast("验证码发送成功!");
                    } else {
                        showToast(result.getInfo());
                    }
                }
            }

            /**
             * 网络请求错误
             *
             * @param errorNo  错误的状态码
             * @param errorMsg 异常信息
             */
            @Override
            public void onError(int errorNo, Exception errorMsg) {
                dismissDialog();

            }

            /**
             * 操作完成 (此时隐藏loading等状态)
             */

            @Override
            public void onAfter(Object obj) {

            }
        });
    }


    /**
     * Shows the progress dialog and posts the new number as "account", the code as "code" and
     * getUid() as "id" to safeTelphone.
     */
    private void changeTelRequest() {
        showProgressDialog1();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("account", account.getText().toString());
        map.put("code", code.getText().toString());
        map.put("id", getUid());

        post(HttpService.safeTelphone, map, CommonData.class,false,new INetCallBack<CommonData>() {
            /**
             * 操作开始(此时显示loading等状态)
             */

            @Override
            public void onStart() {

            }

            /**
             * 网络请求成功返回数据 (一般在这里更新UI)
             */

            @Override
            public void onSuccess(CommonData result) {
                if (result != null) {
                    if (result.getCode() == 100) {
                        // On code 100 the new number is returned under "tel" with result code 230,
                        // this screen finishes, the success toast shows, finishAll runs and logout
                        // clears the session. Other codes show the server's info as an error
                        // toast.
                        Intent intent = new Intent();
                        intent.putExtra("tel",account.getText().toString());
                        setResult(230, intent);
                        finish();
                        showToastSuccess(result.getInfo());
                        finishAll();
                        logout();
                    } else {
                        showToastError(result.getInfo());
                    }
                } else {
                    // A null result only dismisses the dialog; no message is shown.
                    dismissDialog();
                }
            }

            /**
             * 网络请求错误
             *
             * @param errorNo  错误的状态码
             * @param errorMsg 异常信息
             */
            @Override
            public void onError(int errorNo, Exception errorMsg) {
                dismissDialog();
            }

            /**
             * 操作完成 (此时隐藏loading等状态)
             */

            @Override
            public void onAfter(Object obj) {

            }
        });
    }

    /**
     * Deletes every stored user row, clears the application's user, posts LoginOutEvent on RxBus
     * for its subscribers, resets the alias to empty through both setAlias overloads, then opens
     * LoginActivity.
     */
    private void logout() {
        UserDao userDao = new UserDao(mContext);
        userDao.deleteAll();
        RWMApplication.getInstance().setUserORM(null);
        RxBus.getDefault().post(new LoginOutEvent());
        RWMApplication.getInstance().setAlias("");
        RWMApplication.getInstance().setAlias("", RWMApplication.getInstance().getApplicationContext());
        readyGo(LoginActivity.class);
    }
}
