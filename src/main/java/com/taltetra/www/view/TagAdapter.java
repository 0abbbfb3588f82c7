/*
 * Keeps its own list, which only onlyAddAll fills and clear empties; each call notifies observers
 * so the attached layout redraws. getView shows String.valueOf(item), so a null item shows "null"
 * and any other type shows its toString.
 */
package com.taltetra.www.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for FlowTagLayout: one rounded text tag per item.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    /**
     * Elements are copied in by reference, so the caller's list object itself is not kept.
     */
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView and restyles it fully each time, so a
        // recycled view never keeps an old tag's look or text.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        float density = mContext.getResources().getDisplayMetrics().density;
        // 12dp horizontal and 5dp vertical padding in pixels, for example 36 and 15 at density 3.
        int h = (int) (12 * density);
        int v = (int) (5 * density);
        textView.setPadding(h, v, h, v);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#333333"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(14 * density);
        textView.setBackground(background);
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }

    /** Appends the items and refreshes the layout. */
    public void onlyAddAll(List<T> datas) {
        // Appends rather than replaces; call clear first to swap the data.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
