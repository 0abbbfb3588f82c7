/*
 * Builds its whole layout in the constructor: a white horizontal row with a stretching text box
 * and a send button, inside a title-less dialog docked to the bottom at full width. The send
 * button reads the text at tap time and passes it, even when empty, to whichever listener is set
 * at that moment; with no listener the tap does nothing.
 */
package com.taltetra.www.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Comment input at the bottom of the screen: a text box and a send button. Send hands the text to
 * the SendBackListener; the caller dismisses the dialog.
 */
public class KeyMapDailog extends Dialog {

    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private SendBackListener sendBackListener;

    public KeyMapDailog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 10dp in pixels, for example 30 at density 3.
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        EditText editText = new EditText(activity);
        editText.setHint("写评论...");
        // A width of 0 with weight 1 lets the text box take all the space the send button leaves.
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (sendBackListener != null) {
                sendBackListener.sendBack(editText.getText().toString());
            }
        });
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Requests the soft keyboard when the dialog's window comes up, so typing can start at
            // once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Can be set or replaced after construction, because the click reads this field only when
     * tapped.
     */
    public void setSendBackListener(SendBackListener sendBackListener) {
        this.sendBackListener = sendBackListener;
    }
}
