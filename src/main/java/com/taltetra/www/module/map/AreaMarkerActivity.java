/*
 * The "data" extra is read once in initViews. Each area's lat and lng text is parsed into a
 * marker, and its name goes into the list below the map in the same order. The camera follows
 * every marker in turn, so it ends centred on the last area.
 */
package com.taltetra.www.module.map;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.AreaDataBean;

import java.util.ArrayList;
import java.util.List;

/** The areas the shop covers ("data", an AreaDataBean): a marker for each on the map, and their names. */
public class AreaMarkerActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_marker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initViews having assigned mapView before super.onCreate returns.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("覆盖小区");
        mapView = findViewById(R.id.mapview);
        AMap aMap = mapView.getMap();
        AreaDataBean data = (AreaDataBean) getIntent().getSerializableExtra("data");
        List<String> names = new ArrayList<>();
        for (AreaDataBean.DataBean area : data.getData()) {
            // Double.parseDouble throws on text that is not a number, so every area must carry
            // numeric lat and lng. lat is the first LatLng argument.
            LatLng position = new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area.getLng()));
            aMap.addMarker(new MarkerOptions().position(position));
            // Moving on each pass leaves the view on the last area. With no areas the camera keeps
            // its default and the list is empty.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
            names.add(area.getName());
        }
        ((ListView) findViewById(R.id.list_view)).setAdapter(new ArrayAdapter<>(this, R.layout.list_item, names));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
