/*
 * A ViewGroup that builds one child view per adapter item and places them left to right in rows,
 * with the same gap between items and between rows. setAdapter registers a DataSetObserver, so any
 * change or invalidation removes every child and builds them again. onMeasure and onLayout walk
 * the children with the same wrap rule, so the measured height matches the rows that get laid out.
 * A tap on a child is passed to the listener with that item's position.
 */
package com.taltetra.www.function.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.taltetra.www.view.TagAdapter;

/**
 * Lays the adapter's tag views out left to right, wrapping to a new row when a row is full.
 */
public class FlowTagLayout extends ViewGroup {

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * 8dp turned into pixels once at construction, for example 16px at density 2.0; used both
     * across a row and between rows.
     */
    private final int gap;

    /**
     * One observer instance is kept so the same object can be unregistered when the adapter
     * changes.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(TagAdapter adapter) {
        // Detaches from the old adapter so its later changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must not be null, since it is dereferenced here and again in reloadData.
        adapter.registerDataSetObserver(observer);
        reloadData();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private void reloadData() {
        // Every child is rebuilt from scratch; getView always gets null as the view to reuse.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The position is captured when the view is built; the next rebuild replaces the view
            // along with its listener.
            final int position = i;
            final View child = adapter.getView(i, null, this);
            child.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after setAdapter still receives
                // clicks.
                if (onTagClickListener != null) {
                    onTagClickListener.onItemClick(FlowTagLayout.this, child, position);
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row breaks only when it already holds an item, so a child wider than maxWidth sits
            // alone on its own row instead of causing an empty row.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + gap;
                lineWidth = 0;
                lineHeight = 0;
            }
            // lineWidth carries a trailing gap; for example, with children 100 and 60 wide and a
            // gap of 16, lineWidth is 116 after the first, and 116 + 60 = 176 is over a maxWidth
            // of 150, so the second child starts a new row.
            lineWidth += w + gap;
            lineHeight = Math.max(lineHeight, h);
            // Subtracting the trailing gap gives the true row width, 100 in the example above.
            usedWidth = Math.max(usedWidth, lineWidth - gap);
        }
        // Adds the last row, which the loop never closes; with no visible children the content
        // height stays 0.
        height += lineHeight;
        // Only an EXACTLY width is taken as given; otherwise the widest row plus padding is asked
        // for, and resolveSize caps it at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Measured in the view's own coordinates, so the right edge is the width minus the right
        // padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure: x already includes the gap after the previous child, just as
            // lineWidth does, so rows break at the same children in both passes.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
