/*
 * The phone's location is fetched once and moves the map there. After that, each time the camera
 * comes to rest its centre becomes the selected point and is shown as longitude, latitude. The
 * city code comes only from that location fix, not from the chosen centre. 确定 works only once a
 * centre has been recorded.
 */
package com.taltetra.www.module.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

/**
 * Picks the shop's position: the map starts at the phone's location and its centre is the choice.
 * 确定 answers result 202 with the position ("data") and the city code ("city_code").
 */
public class AmapActivity extends BaseActivity {

    private MapView mapView;
    private AMap aMap;
    private TextView position;
    private AMapLocationClient locationClient;
    private LatLng selected;
    private String cityCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initViews, so that must have run by the time super.onCreate
        // returns, or this call is made on null.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("店铺位置");
        mapView = findViewById(R.id.mapview);
        position = findViewById(R.id.position);
        aMap = mapView.getMap();
        // Zoom level 17 is set before any location arrives. Later moves change only the centre, so
        // this zoom is kept.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only a finished move counts, so panning updates the choice once per gesture
                // rather than on every frame.
                select(cameraPosition.target);
            }
        });
        setRightText("确定", v -> {
            // selected stays null until the camera first settles, so tapping before then only
            // shows the toast.
            if (selected == null) {
                showToast("正在定位，请稍候!");
                return;
            }
            setResult(202, new Intent().putExtra("data", selected).putExtra("city_code", cityCode));
            finish();
        });
    }

    @Override
    protected void initData() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(new AMapLocationClientOption());
        locationClient.setLocationListener(location -> {
            // Failed fixes are ignored and the client keeps trying. The first good fix stops it,
            // so the map is moved to the phone only once.
            if (location.getErrorCode() != 0) return;
            locationClient.stopLocation();
            cityCode = location.getCityCode();
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        });
        locationClient.startLocation();
    }

    @Override
    protected void initListener() {
    }

    private void select(LatLng target) {
        selected = target;
        // Longitude comes first, each to six decimals: longitude 116.397428 and latitude 39.9092
        // show as "116.397428, 39.909200".
        position.setText(String.format("%.6f, %.6f", target.longitude, target.latitude));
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map and the location client are released before super.onDestroy.
        mapView.onDestroy();
        locationClient.onDestroy();
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
