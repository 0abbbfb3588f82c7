/*
 * Lets the user change their password, with password holding the old password and pw2 the new one.
 * onClick checks that both are filled and that the new one passes checkPw. changePasswordRequest
 * then posts the token, old password and new password. Success shows a toast and closes the
 * screen; failure shows the server's message.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ChangePwActivity extends BaseActivity {
    EditText password;
    EditText pw2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xgmm;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("修改密码");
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


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_up:
                // The old password is only checked for being empty; only the new one is run
                // through checkPw.
                String oldPw = password.getText().toString();
                String newPw = pw2.getText().toString();
                if (TextUtils.isEmpty(oldPw)) {
                    Toast.makeText(this, "请输入原密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The empty check comes first, so an empty new password gets its own message
                // instead of the format message.
                if (TextUtils.isEmpty(newPw)) {
                    Toast.makeText(this, "请输入新密码!", Toast.LENGTH_SHORT).show();
                } else if (!checkPw(newPw)) {
                    Toast.makeText(this, "密码格式应为6-18位字母和数字的组合!", Toast.LENGTH_LONG).show();
                } else {
                    changePasswordRequest();
                }
                break;
        }
    }

    /**
     * The fields are read again here rather than passed in, so the request sends whatever is in
     * the boxes when it is built.
     */
    private void changePasswordRequest() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("old_password", password.getText().toString());
        maps.put("newpassword", pw2.getText().toString());

        // Both outcomes call dismissDialog, and onStart does nothing.
        post(HttpService.changePassword, maps, true, new BaseSingleObserver<String>() {

            @Override
            protected void onSucceed(String data) {
                dismissDialog();
                showToast("修改成功");
                finish();
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            protected void onStart() {

            }
        });
    }
}
