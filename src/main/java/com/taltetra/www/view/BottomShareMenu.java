/*
 * Wraps a title-less Dialog. show asks the subclass for a view, lets setData fill it, then docks
 * the window to the bottom at full width and content height.
 */
package com.taltetra.www.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A menu sliding up from the bottom of the screen: onBindView gives its view, setData fills it.
 */
public abstract class BottomShareMenu {

    private final Dialog dialog;

    public BottomShareMenu(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract View onBindView();

    protected abstract void setData(View view);

    public void show() {
        // onBindView runs on every show, so each show builds and fills a fresh view.
        View view = onBindView();
        setData(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
