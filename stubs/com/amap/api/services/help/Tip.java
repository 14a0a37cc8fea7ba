// Stand-in for AMap input tips (com.amap.api:search): one suggestion.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Nothing in this stub sets these fields, so every getter of a Tip returns null.
 */
public class Tip {
    private String name;
    private String poiID;
    private LatLonPoint point;
    private String typeCode;
    private String district;
    private String address;
    private String adcode;

    public String getName() {
        return name;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAdcode() {
        return adcode;
    }
}
