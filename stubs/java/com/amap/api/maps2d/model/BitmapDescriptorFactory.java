// Stand-in for AMap 2D map (com.amap.api.maps2d.model.BitmapDescriptorFactory): makes marker images.
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
