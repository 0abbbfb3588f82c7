/*
 * Shows a splash layout for 2.5 seconds and then opens the baping LoginActivity with a fade. The
 * delay is a message to a static Handler that holds the activity only weakly. onDestroy drops all
 * pending messages, so nothing navigates after the activity is gone.
 */
package com.taltetra.www.module.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    private static final long SPLASH_DELAY_MILLIS = 2500;

    private static final int GO_HOME = 1000;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops a queued GO_HOME from opening the login screen
        // after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    protected void initData() {
        handler = new MyHandler(this);
        // Posting to the root view defers the timer and the crash-report setup until the view is
        // attached, so the 2500 ms count starts then rather than in initData.
        findViewById(R.id.splash_root).post(new Runnable() {
            @Override
            public void run() {
                init();
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            }
        });
    }



    private void init() {
        handler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
    }


      /*该方法是禁用返回键*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, consuming it without calling super; every other key falls
        // through to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    private static class MyHandler extends Handler {
        WeakReference<SplashActivity> mWeakReferenceActivity;

        public MyHandler(SplashActivity activity) {
            mWeakReferenceActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mWeakReferenceActivity != null) {
                SplashActivity activity = mWeakReferenceActivity.get();

                switch (msg.what) {
                    case GO_HOME:
                        // Targets the LoginActivity in the baping package, not the one in this
                        // package, and the fade replaces the default transition.
                        activity.readyGoThenKill(com.taltetra.www.baping.LoginActivity.class);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                }
            }
        }
    }

    @Override
    protected void initListener() {

    }
}
