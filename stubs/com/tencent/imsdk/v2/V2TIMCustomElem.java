// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// the app's own payload.
package com.tencent.imsdk.v2;

import org.json.JSONObject;

public class V2TIMCustomElem extends V2TIMElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }

    @Override
    void write(JSONObject json) throws Exception {
        json.put("data", encode(data));
    }

    @Override
    void read(JSONObject json) {
        data = decode(json, "data");
    }
}
