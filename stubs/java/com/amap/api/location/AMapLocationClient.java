// Stand-in for AMap location (com.amap.api.location.AMapLocationClient): fixes come from the phone's own LocationManager
// (its last known GPS or network fix, then GPS updates), delivered on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private final LocationListener updates = this::deliver;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The option is ignored: GPS updates, at least 2000 ms apart, keep coming after the first fix,
     * whereas AMap applies the option's interval and once-only settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(() -> deliver(last));
                break;
            }
        }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, updates, Looper.getMainLooper());
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (listener != null) listener.onLocationChanged(new AMapLocation(location));
    }
}
