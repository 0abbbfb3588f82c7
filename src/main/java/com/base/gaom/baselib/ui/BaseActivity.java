package com.base.gaom.baselib.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.base.gaom.baselib.baseutil.ActivityCollector;
import com.base.gaom.baselib.permission.PermissionRequest;

import java.util.regex.Pattern;

import butterknife.ButterKnife;

/**
 * Shows getLayoutId(), binds the views (ButterKnife), then runs initViews, initData and
 * initListener. Every live instance is kept in ActivityCollector.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onRequestPermissionsResult(requestCode, grantResults);
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /** Finishes every open screen of the given class. */
    public void finishActivity(Class<?> cls) {
        ActivityCollector.finishActivity(cls);
    }

    /** Finishes every open screen. */
    public void finishAll() {
        ActivityCollector.finishAll();
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean checkPhoneNum(String phone) {
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
