package com.taltetra.www.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView/GridView adapter over a list: each cell is inflated from one layout and filled by
 * convert; a tap on a cell calls onItemClick with its position and item.
 */
public abstract class CommonListViewAdapter<T> extends BaseAdapter {
    protected final Activity mContext;
    protected final List<T> mDatas;
    private final int layoutId;

    public CommonListViewAdapter(Activity context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
        T item = getItem(position);
        convert(holder, item);
        holder.getConvertView().setOnClickListener(v -> onItemClick(position, item));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t);

    public abstract void onItemClick(int position, T t);
}
