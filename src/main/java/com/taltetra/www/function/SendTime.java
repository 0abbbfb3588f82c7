package com.taltetra.www.function;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS-code countdown: while it runs the button shows the seconds left and cannot be tapped;
 * when it ends the button is enabled again.
 */
public class SendTime extends CountDownTimer {

    private final TextView textView;
    private final Activity activity;

    public SendTime(long millisInFuture, long countDownInterval, TextView textView, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
