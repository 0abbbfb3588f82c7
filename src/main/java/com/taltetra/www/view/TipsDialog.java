/*
 * Builds a fixed title, a fixed notice and two equal-width buttons in the constructor; nothing
 * appears until the caller calls show. Each button dismisses the dialog first and only then calls
 * its listener with the tapped view. A listener that finishes the activity or opens the next
 * screen therefore runs after the dialog has closed.
 */
package com.taltetra.www.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * First-run notice on the user agreement and privacy policy. Agree and cancel each close the
 * dialog and then run their listener; it cannot be dismissed any other way.
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Activity activity, View.OnClickListener agreeListener, View.OnClickListener cancelListener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // 16dp in pixels, for example 48 at density 3.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText("用户协议和隐私政策");
        title.setTextSize(17);
        root.addView(title);

        TextView content = new TextView(activity);
        content.setText("欢迎使用！在使用本应用前，请仔细阅读《用户协议》和《隐私政策》。"
                + "我们会按照政策收集、使用您的个人信息，用于为您提供问诊、预约等服务。"
                + "点击“同意”即表示您已阅读并同意上述条款。");
        // Padding above and below separates the notice from the title and from the buttons.
        content.setPadding(0, pad, 0, pad);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("不同意");
        cancel.setOnClickListener(v -> {
            dismiss();
            // Both listeners are required: a null one throws when its button is tapped, after the
            // dialog has already closed.
            cancelListener.onClick(v);
        });
        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            dismiss();
            agreeListener.onClick(v);
        });
        // Cancel is added first, so it sits on the left and agree on the right, each taking half
        // the width.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }
}
