package com.base.gaom.baselib.adapter;

import android.app.Activity;

import com.taltetra.www.app.CommonListViewAdapter;

import java.util.List;

/** The baselib name of the app's CommonListViewAdapter, for callers that take no row taps. */
public abstract class CommonAdapter<T> extends CommonListViewAdapter<T> {

    public CommonAdapter(Activity context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void onItemClick(int position, T t) {
    }
}
