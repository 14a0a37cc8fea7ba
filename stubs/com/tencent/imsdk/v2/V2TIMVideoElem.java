// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a video clip with its snapshot (duration in seconds).
package com.tencent.imsdk.v2;

import java.util.UUID;
import org.json.JSONObject;

public class V2TIMVideoElem extends V2TIMElem {
    String videoPath;
    String videoUUID;
    int duration;
    String snapshotPath;
    String snapshotUUID;
    int snapshotWidth;
    int snapshotHeight;
    byte[] video;
    byte[] snapshot;

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        url(video, videoUUID, callback);
    }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        url(snapshot, snapshotUUID, callback);
    }

    @Override
    void write(JSONObject json) throws Exception {
        int[] size = V2TIMImageElem.bounds(snapshotPath);
        json.put("path", videoPath).put("media", encode(upload(videoPath))).put("uuid", UUID.randomUUID().toString())
                .put("dur", duration).put("snapPath", snapshotPath).put("snap", encode(upload(snapshotPath)))
                .put("snapUuid", UUID.randomUUID().toString()).put("w", size[0]).put("h", size[1]);
    }

    @Override
    void read(JSONObject json) {
        videoPath = json.optString("path");
        videoUUID = json.optString("uuid");
        duration = json.optInt("dur");
        snapshotPath = json.optString("snapPath");
        snapshotUUID = json.optString("snapUuid");
        snapshotWidth = json.optInt("w");
        snapshotHeight = json.optInt("h");
        video = decode(json, "media");
        snapshot = decode(json, "snap");
    }
}
