// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a voice clip (duration in seconds).
package com.tencent.imsdk.v2;

import java.util.UUID;
import org.json.JSONObject;

public class V2TIMSoundElem extends V2TIMElem {
    String path;
    String uuid;
    int duration;
    byte[] bytes;

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        save(bytes, path, callback);
    }

    @Override
    void write(JSONObject json) throws Exception {
        json.put("path", path).put("media", encode(upload(path))).put("uuid", UUID.randomUUID().toString()).put("dur", duration);
    }

    @Override
    void read(JSONObject json) {
        path = json.optString("path");
        uuid = json.optString("uuid");
        duration = json.optInt("dur");
        bytes = decode(json, "media");
    }
}
