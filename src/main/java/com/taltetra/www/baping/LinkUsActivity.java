/*
 * Shows contact details and the app version, and lets the user phone the contact number.
 * getContact fetches the details and stores the phone number. Only after that does tapping the
 * call area do anything, and it then asks for the call permission before dialling. The view fields
 * are bound by ButterKnife in onCreate, after the base onCreate.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.permission.PermissionRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.LinkUsBean;
import com.taltetra.www.net.HttpService;

import ezy.boost.update.UpdateUtil;

import java.util.HashMap;

public class LinkUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lxwm;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("联系我们");

        // The version label comes from the installed app via UpdateUtil, not from the server.
        code.setText("版本 " + UpdateUtil.getVersion(this));
        fl_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phone stays null until getContact succeeds with data, so earlier taps are
                // ignored.
                if (TextUtils.isEmpty(phone)) return;
                PermissionRequest.requestPermissionCALL_PHONE(LinkUsActivity.this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // ACTION_CALL starts the call right away instead of opening the dialer,
                        // which is why it sits behind the CALL_PHONE permission request.
                        Intent dialIntent = new Intent(Intent.ACTION_CALL);
                        // For example, a phone value of 12345 becomes the URI tel:12345.
                        Uri data = Uri.parse("tel:" + phone);
                        dialIntent.setData(data);
                        startActivity(dialIntent);
                    }

                    //拒绝授权
                    @Override
                    public void onFailure() {
                    }
                });
            }
        });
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

    TextView tel;
    TextView wx;
    TextView code;
    View fl_up;
    @Override
    protected void initData() {
        getContact();
    }

    String phone;

    public void getContact() {
        // The progress dialog is closed again in both onSuccess and onError.
        showProgressDialog1();

        // The request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<String, String>();
        post(HttpService.contactUs, params, LinkUsBean.class, false, new INetCallBack<LinkUsBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LinkUsBean object) {
                try {
                    dismissDialog();
                    // With no data, the labels keep their layout text and phone stays unset, so
                    // the call area does nothing.
                    if (object != null && object.getData() != null) {
                        phone = object.getData().getPhone();
                        tel.setText("客服电话："+object.getData().getPhone());
                        wx.setText("客服微信："+object.getData().getWxcode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object object) {

            }
        });
    }
}
