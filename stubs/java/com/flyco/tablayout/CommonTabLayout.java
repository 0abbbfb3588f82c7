// Stand-in for FlycoTabLayout (com.flyco.tablayout.CommonTabLayout): equal-width text tabs from tab entities (icons are not shown).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private final TabStrip strip;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context, null);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null list gives a NullPointerException here and an empty list gives no tabs. The library
     * throws IllegalStateException for both.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        ArrayList<String> titles = new ArrayList<>();
        for (CustomTabEntity e : tabEntities) titles.add(e.getTabTitle());
        strip.setTitles(titles, true, position -> {
            if (position == strip.getCurrent()) {
                if (listener != null) listener.onTabReselect(position);
            } else {
                strip.select(position);
                if (listener != null) listener.onTabSelect(position);
            }
        });
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        strip.setIndicatorColor(indicatorColor);
    }

    public void setCurrentTab(int currentTab) {
        strip.select(currentTab);
    }

    public int getCurrentTab() {
        return strip.getCurrent();
    }
}
