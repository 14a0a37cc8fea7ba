// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a file (no code here sends one; received ones are read).
package com.tencent.imsdk.v2;

import org.json.JSONObject;

public class V2TIMFileElem extends V2TIMElem {
    String path;
    String fileName;
    String uuid;

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUUID() {
        return uuid;
    }

    @Override
    void read(JSONObject json) {
        path = json.optString("path");
        fileName = json.optString("name");
        uuid = json.optString("uuid");
    }
}
