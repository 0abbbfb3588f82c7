/*
 * Caching view holder for RecyclerView items that finds child views by id once and offers
 * shortcuts for setting text and loading an image from a URL through GlideUtil.
 */
package com.taltetra.www.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.glidutil.GlideUtil;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private View convertView;
    private final SparseArray<View> views;

    public CommentViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        this.convertView = itemView;
        mContext = itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Found views are kept in the SparseArray keyed by id; a missing id yields null, which is
        // stored and searched again next time. The cast is unchecked, so a wrong target type
        // throws ClassCastException at the caller.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImageByUrl(int viewId, String url) {
        ImageView img = getView(viewId);
        GlideUtil.getInstance().loadImage(mContext, img, url, true);
    }

}
