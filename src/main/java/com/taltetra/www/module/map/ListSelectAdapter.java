/*
 * The list of places belongs to the caller: addPoi, removePoi and getPois all act on the same List
 * that was passed in, so changes made by either side show after the next notifyDataSetChanged.
 * Only removePoi switches between the no-data view and the list, while addPoi just refreshes the
 * rows.
 */
package com.taltetra.www.module.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetra.www.R;

import java.util.List;

/**
 * The selected places, each with a delete button that is reported to the OnItemClickLitener. The
 * "no data" view shows instead of the list while nothing is selected.
 */
public class ListSelectAdapter extends BaseAdapter {

    public interface OnItemClickLitener {
        void onItemClick(int pos);
    }

    private final Activity activity;
    private final List<PoiAddressBean> pois;
    private final View noData;
    private final ListView listView;
    private OnItemClickLitener listener;

    public ListSelectAdapter(Activity activity, List<PoiAddressBean> pois, View noData, ListView listView) {
        this.activity = activity;
        this.pois = pois;
        this.noData = noData;
        this.listView = listView;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    public List<PoiAddressBean> getPois() {
        return pois;
    }

    public void addPoi(PoiAddressBean bean) {
        pois.add(bean);
        notifyDataSetChanged();
    }

    /** Drops the selected place with the same address. */
    public void removePoi(PoiAddressBean bean) {
        // Matching is by detail address and stops at the first hit, so of two entries with the
        // same address only the earlier one is removed. When nothing matches, nothing is removed,
        // but the visibility and rows are still refreshed.
        for (int i = 0; i < pois.size(); i++) {
            if (pois.get(i).getDetailAddress().equals(bean.getDetailAddress())) {
                pois.remove(i);
                break;
            }
        }
        noData.setVisibility(pois.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(pois.isEmpty() ? View.GONE : View.VISIBLE);
        notifyDataSetChanged();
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
        // Ids are plain positions, so they shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_select_area, parent, false);
        ((TextView) view.findViewById(R.id.name)).setText(pois.get(position).getDetailAddress());
        // The listener is read when the button is tapped, so a listener set after binding still
        // works. position is bound again each time a recycled row is reused.
        view.findViewById(R.id.delete).setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
        return view;
    }
}
