// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of text tabs with an underline shared by both tab layouts.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class TabStrip extends LinearLayout {
    interface OnTabClick {
        void onTabClick(int position);
    }

    private final Paint indicatorPaint = new Paint();
    private final float density;
    private int current;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(Color.parseColor("#333333"));
    }

    void setTitles(List<String> titles, boolean fill, OnTabClick click) {
        removeAllViews();
        int pad = (int) (12 * density);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            final int position = i;
            tab.setOnClickListener(v -> click.onTabClick(position));
            addView(tab, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(Math.min(current, Math.max(titles.size() - 1, 0)));
    }

    void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        select(current);
    }

    /**
     * The selected title takes the underline colour and the others a fixed grey. The library
     * colours tab titles with separate selected and unselected text colours.
     */
    void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? indicatorPaint.getColor() : Color.parseColor("#888888"));
        }
        invalidate();
    }

    int getCurrent() {
        return current;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
