// Stand-in for AMap location (com.amap.api.location.AMapLocationListener): location fix callback.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
