// Stand-in for AMap 2D map (com.amap.api.maps2d.UiSettings): map control switches (kept; the plain map has no controls).
package com.amap.api.maps2d;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
