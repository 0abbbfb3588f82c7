package com.taltetra.www.function;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.taltetra.www.view.HighlightTextView;

/**
 * Voice-code countdown: while the call is on its way the "use a voice code" link is hidden, timeView
 * tells which number will call and the seconds left, and the SMS button cannot be tapped; at the end
 * all three are back as they were.
 */
public class VoiceSendTime extends CountDownTimer {

    private final HighlightTextView linkView;
    private final HighlightTextView timeView;
    private final TextView codeButton;
    private final Activity activity;
    private final String beginTel;

    public VoiceSendTime(long millisInFuture, long countDownInterval, HighlightTextView linkView,
                         HighlightTextView timeView, TextView codeButton, Activity activity, String beginTel) {
        super(millisInFuture, countDownInterval);
        this.linkView = linkView;
        this.timeView = timeView;
        this.codeButton = codeButton;
        this.activity = activity;
        this.beginTel = beginTel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        linkView.setVisibility(View.GONE);
        timeView.setVisibility(View.VISIBLE);
        timeView.setText("请留意" + beginTel + "的来电（" + millisUntilFinished / 1000 + "秒）");
        codeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        linkView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.GONE);
        codeButton.setEnabled(true);
    }
}
