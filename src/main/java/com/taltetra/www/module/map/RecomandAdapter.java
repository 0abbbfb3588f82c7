/*
 * Each row reads its PoiAddressBean when it is bound: the detail address as the name, the text as
 * the second line, and the check mark from isSelected. The list belongs to the caller, so changes
 * show only after the adapter is refreshed.
 */
package com.taltetra.www.module.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetra.www.R;

import java.util.List;

/** Rows of found places: name, address, and a mark on the selected ones. */
public class RecomandAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<PoiAddressBean> pois;

    public RecomandAdapter(Activity activity, List<PoiAddressBean> pois) {
        this.activity = activity;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public PoiAddressBean getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_poi, parent, false);
        PoiAddressBean bean = pois.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(bean.getDetailAddress());
        ((TextView) view.findViewById(R.id.address)).setText(bean.getText());
        // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether or not they
        // are selected.
        view.findViewById(R.id.check).setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
