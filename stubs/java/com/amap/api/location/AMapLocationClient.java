// Stand-in for AMap location (com.amap.api.location.AMapLocationClient): the location service is not reachable, so started location never produces a fix.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
