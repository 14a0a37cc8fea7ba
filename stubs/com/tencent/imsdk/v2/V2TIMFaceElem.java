// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a sticker: its index and name.
package com.tencent.imsdk.v2;

import org.json.JSONObject;

public class V2TIMFaceElem extends V2TIMElem {
    int index;
    byte[] data;

    public int getIndex() {
        return index;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    void write(JSONObject json) throws Exception {
        json.put("index", index).put("data", encode(data));
    }

    @Override
    void read(JSONObject json) {
        index = json.optInt("index");
        data = decode(json, "data");
    }
}
