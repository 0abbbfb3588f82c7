/*
 * Builds one dialog on the first attachView and reuses it for every later call. The four pickers
 * therefore keep the last values set on them rather than resetting to 09:00 and 18:00. OK
 * dismisses the dialog and passes the four picker values to the listener, if one is set; cancel
 * only dismisses. No order between start and end is enforced, so a range such as 18:00 to 09:00 is
 * passed on unchanged.
 */
package com.taltetra.www.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks a time range (start hour:minute to end hour:minute) in a dialog at the bottom of the
 * screen. attachView(row) opens it for the tapped row; OK reports the range to the listener.
 */
public class TimePicker {

    public interface OnTimeSelectListener {
        void onTimeSelect(int startHour, int startMinute, int endHour, int endMinute);
    }

    private final Activity activity;
    private OnTimeSelectListener onTimeSelectListener;
    private Dialog dialog;
    /**
     * These are assigned in createDialog and read by the OK handler; they stay null until the
     * first attachView.
     */
    private NumberPicker startHour, startMinute, endHour, endMinute;

    /** rootView: the screen's root; the picker's dialog opens over the whole screen. */
    public TimePicker(Activity activity, View rootView) {
        this.activity = activity;
    }

    /**
     * Returns this for chaining; it can also be set after the dialog exists, because OK reads the
     * field at tap time.
     */
    public TimePicker setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
        return this;
    }

    /** Opens the picker for the tapped view. */
    public void attachView(View view) {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 12dp in pixels, for example 36 at density 3.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout pickers = new LinearLayout(activity);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        // Hours run 0 to 23, starting at 9 and 18; minutes run 0 to 59, starting at 0.
        startHour = number(23, 9);
        startMinute = number(59, 0);
        endHour = number(23, 18);
        endMinute = number(59, 0);
        pickers.addView(startHour);
        pickers.addView(label(":"));
        pickers.addView(startMinute);
        pickers.addView(label(" - "));
        pickers.addView(endHour);
        pickers.addView(label(":"));
        pickers.addView(endMinute);
        root.addView(pickers);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> d.dismiss());
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            // Dismisses before reporting, so the listener runs with the dialog already closed.
            d.dismiss();
            if (onTimeSelectListener != null) {
                onTimeSelectListener.onTimeSelect(startHour.getValue(), startMinute.getValue(),
                        endHour.getValue(), endMinute.getValue());
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            // Docks at the bottom across the full width, with the height fitted to the pickers and
            // buttons.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private NumberPicker number(int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Pads single digits for display only, so 7 shows as 07; the listener still receives plain
        // ints.
        picker.setFormatter(i -> i < 10 ? "0" + i : String.valueOf(i));
        return picker;
    }

    private TextView label(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        return textView;
    }
}
