// Stand-in for AMap 2D map SDK: how the user's own position is drawn.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;
    private int strokeColor;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }
}
