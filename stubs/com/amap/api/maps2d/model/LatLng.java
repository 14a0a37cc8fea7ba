// Stand-in for AMap 2D map SDK (com.amap.api:map2d; tiles need AMap's servers): a position.
package com.amap.api.maps2d.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
