// Stand-in for AMap 2D map (com.amap.api.maps2d.model.BitmapDescriptor): a marker image (a drawable resource).
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
