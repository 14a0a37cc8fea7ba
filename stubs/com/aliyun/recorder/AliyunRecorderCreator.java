// Stand-in for Aliyun short-video SDK (com.aliyun.svideo, Aliyun's own repository; native and
// camera): hands out the recorder stand-in (see supply/AliyunIRecorder).
package com.aliyun.recorder;

import android.content.Context;

import com.aliyun.recorder.supply.AliyunIRecorder;

public class AliyunRecorderCreator {
    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new AliyunIRecorder.CameraLessRecorder();
    }
}
