// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a place (V2's chat screen sends one from the map picker).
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
    void write(JSONObject json) throws Exception {
        json.put("desc", desc).put("lng", longitude).put("lat", latitude);
    }

    @Override
    void read(JSONObject json) {
        desc = json.optString("desc");
        longitude = json.optDouble("lng");
        latitude = json.optDouble("lat");
    }
}
