// Stand-in for PopWindow (com.hmy.popwindow.PopWindow): a plain dialog listing a title and action rows; a tap closes it and runs the action.
package com.hmy.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopWindow {
    public enum PopWindowStyle {PopUp, PopDown, PopAlert}

    private final Dialog dialog;

    private PopWindow(Builder b) {
        dialog = new Dialog(b.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(b.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (14 * b.activity.getResources().getDisplayMetrics().density);
        if (b.title != null) {
            TextView title = new TextView(b.activity);
            title.setText(b.title);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.GRAY);
            title.setPadding(pad, pad, pad, pad);
            root.addView(title);
        }
        for (final PopItemAction action : b.actions) {
            TextView item = new TextView(b.activity);
            item.setText(action.text);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(action.style == PopItemAction.PopItemStyle.Cancel ? Color.GRAY : Color.parseColor("#333333"));
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                if (action.listener != null) action.listener.onClick();
            });
            root.addView(item);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(b.style == PopWindowStyle.PopUp ? Gravity.BOTTOM : b.style == PopWindowStyle.PopDown ? Gravity.TOP : Gravity.CENTER);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private PopWindowStyle style = PopWindowStyle.PopUp;
        private CharSequence title;
        private final List<PopItemAction> actions = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            actions.add(action);
            return this;
        }

        public PopWindow create() {
            return new PopWindow(this);
        }
    }
}
