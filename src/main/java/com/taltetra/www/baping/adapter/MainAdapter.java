/*
 * Grid adapter over a caller-owned list of picked images. Each held image is shown from its local
 * path, followed by one add cell until the count reaches max. The list belongs to the caller, so
 * images added there show up when the grid next redraws.
 */
package com.taltetra.www.baping.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.taltetra.www.R;

import java.util.ArrayList;

/**
 * The picked pictures of a grid, then one "add" cell while fewer than max are held.
 */
public class MainAdapter extends BaseAdapter {
    private final Activity context;
    private final ArrayList<ImageInfo> list;
    /**
     * Zero until setMax is called, which means no add cell at all.
     */
    private int max;

    public MainAdapter(Activity context, ArrayList<ImageInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public int getCount() {
        // With max 9 and 3 images the count is 4, position 3 being the add cell; at 9 images the
        // add cell disappears.
        return list.size() < max ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no ImageInfo, so it returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_add_image, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.image);
        if (position < list.size()) {
            GlideUtil.getInstance().loadLocalImage(context, image, list.get(position).path);
        } else {
            image.setImageResource(R.drawable.add_image);
        }
        return convertView;
    }
}
