// Stand-in for AMap 2D map (com.amap.api.maps2d.model.MyLocationStyle): my-location dot style (kept; no dot is drawn).
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
