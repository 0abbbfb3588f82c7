package com.base.gaom.baselib.view;

import android.app.Activity;

/** The screen's density, for dp to pixel sizes. */
public class ScreenProperty {

    private final float density;

    public ScreenProperty(Activity activity) {
        density = activity.getResources().getDisplayMetrics().density;
    }

    public int dip2px(int dip) {
        return (int) (dip * density + 0.5f);
    }
}
