// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a place (received; no code here sends one).
package com.tencent.imsdk.v2;

import org.json.JSONObject;

public class V2TIMLocationElem extends V2TIMElem {
    String desc;
    double longitude;
    double latitude;

    public String getDesc() {
        return desc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    void read(JSONObject json) {
        desc = json.optString("desc");
        longitude = json.optDouble("lng");
        latitude = json.optDouble("lat");
    }
}
