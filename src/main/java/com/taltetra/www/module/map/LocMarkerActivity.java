/*
 * The intent's "lat" and "lng" text is parsed into one marker, and the camera is centred on it.
 * Nothing else changes the map. The map view is driven through create, resume, pause and destroy
 * alongside the activity.
 */
package com.taltetra.www.module.map;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

/** One place on the map: "lat", "lng" (text) and its "name" as the title. */
public class LocMarkerActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loc_marker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must already be assigned by initViews when super.onCreate returns, or this call
        // is made on null.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle(getIntent().getStringExtra("name"));
        mapView = findViewById(R.id.mapview);
        AMap aMap = mapView.getMap();
        // parseDouble throws on a missing or non-numeric extra, so both must be numeric text.
        // Latitude is passed first.
        LatLng position = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
                Double.parseDouble(getIntent().getStringExtra("lng")));
        aMap.addMarker(new MarkerOptions().position(position));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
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
