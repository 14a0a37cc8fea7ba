// Stand-in for Aliyun short-video SDK: the recorded parts of one take (see AliyunIRecorder).
package com.aliyun.recorder.supply;

public interface AliyunIClipManager {
    void setMinDuration(int minDurationMs);

    void setMaxDuration(int maxDurationMs);

    void deleteAllPart();
}
