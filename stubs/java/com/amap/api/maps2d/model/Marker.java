// Stand-in for AMap 2D map (com.amap.api.maps2d.model.Marker): a marker on the plain map; it keeps its icon and screen position.
package com.amap.api.maps2d.model;

public class Marker {
    private BitmapDescriptor icon;
    private int x;
    private int y;

    public Marker(MarkerOptions options) {
        icon = options.icon;
    }

    public void setPositionByPixels(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
