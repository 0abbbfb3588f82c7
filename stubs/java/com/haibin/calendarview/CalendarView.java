// Stand-in for CalendarView (com.haibin.calendarview.CalendarView): today's month as a grid of day cells; tapping a day selects it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar current;
    private Calendar selected;
    private final TextView[] cells = new TextView[42];
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        current = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = current;
        LinearLayout header = newRow();
        for (String w : WEEK) header.addView(newCell(w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (int r = 0; r < 6; r++) {
            LinearLayout row = newRow();
            for (int c = 0; c < 7; c++) {
                final TextView cell = newCell("");
                cells[r * 7 + c] = cell;
                cell.setOnClickListener(v -> {
                    if (v.getTag() instanceof Calendar) select((Calendar) v.getTag(), true);
                });
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // Only this one month is ever built into the grid, unlike the library, where users can
        // swipe to other months and switch years.
        showMonth(current.getYear(), current.getMonth());
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private void showMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset + 1;
            TextView cell = cells[i];
            if (day >= 1 && day <= days) {
                Calendar cal = new Calendar(year, month, day);
                cell.setText(String.valueOf(day));
                cell.setTag(cal);
                cell.setTextColor(cal.sameDay(selected) ? Color.RED : cal.sameDay(current) ? Color.BLUE : Color.DKGRAY);
            } else {
                cell.setText("");
                cell.setTag(null);
            }
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Only today's month is shown, so the year never changes here. */
    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public int getCurYear() {
        return current.getYear();
    }

    public int getCurMonth() {
        return current.getMonth();
    }

    public int getCurDay() {
        return current.getDay();
    }

    /** Shows the current month and selects today. */
    public void scrollToCurrent() {
        select(current, false);
    }
}
