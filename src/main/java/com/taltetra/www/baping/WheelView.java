/*
 * Scroll-based picker. setItems pads the items with offset empty rows at each end and builds one
 * TextView per entry; scrolling or tapping then moves selectedIndex and recolours the rows.
 * selectedIndex always counts the padding rows, so with offset 1 the first real item is index 1.
 * setOffset must be called before setItems, because the padding is built from the offset at that
 * moment.
 */
package com.taltetra.www.baping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items between offset blank rows above and below. Scrolling to a row, or
 * tapping it, selects it; the listener gets the row's index counted with the blank rows above
 * (the first item is offset).
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        rows.removeAllViews();
        // Padding of 10dp on each side, converted to pixels with the screen density.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(items.get(i));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(18);
            row.setPadding(pad, pad, pad, pad);
            final int index = i;
            // Only real items are clickable; padding rows ignore taps.
            if (i >= offset && i < items.size() - offset) {
                row.setOnClickListener(v -> {
                    setSeletion(index - offset);
                    onSelected();
                });
            }
            rows.addView(row);
        }
        refresh();
    }

    /** Selects the item at position (0 = the first item) without telling the listener. */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        // The scroll is posted so that rowHeight is read when the task runs, after the new rows
        // have been laid out and have a height.
        post(() -> smoothScrollTo(0, position * rowHeight()));
        refresh();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int height = rowHeight();
        if (height == 0 || items.isEmpty()) return;
        // Example: offset 1, rows 40px high, items a, b, c. A scroll top of 52 rounds to row 1,
        // and adding the offset gives index 2, which is b.
        int index = Math.round((float) t / height) + offset;
        // Clamped to the real items (indexes offset to size minus offset minus 1), so a padding
        // row can never be selected.
        index = Math.max(offset, Math.min(items.size() - offset - 1, index));
        // The listener fires only when the index changes, not on every scrolled pixel.
        if (index != selectedIndex) {
            selectedIndex = index;
            refresh();
            onSelected();
        }
    }

    private void onSelected() {
        if (listener != null) listener.onSelected(selectedIndex, items.get(selectedIndex));
    }

    private int rowHeight() {
        // Every row has the same padding and text size, so the first row's height stands for all
        // of them; it is 0 before layout.
        return rows.getChildCount() == 0 ? 0 : rows.getChildAt(0).getHeight();
    }

    private void refresh() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex ? 0xFF2F7CF6 : 0xFFBBBBBB);
        }
    }
}
