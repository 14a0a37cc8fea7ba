// Stand-in for Aliyun short-video recorder (native, needs a camera). There is no camera here: the
// recorder measures time between startRecording and stopRecording and reports the part through
// onComplete (valid when it reaches the clip manager's minimum), and finishRecording writes the take
// at the output path, an MP4 that holds only its file-type box (no camera, so no tracks), and reports
// it through onFinish.
package com.aliyun.recorder.supply;

import android.view.SurfaceView;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The recorder draws no preview and ignores media, quality, beauty, mute and focus settings; it
 * never calls onProgress or onMaxDuration, where the SDK reports progress while recording and the
 * limit once it is reached.
 */
public interface AliyunIRecorder {
    void setMediaInfo(MediaInfo mediaInfo);

    void setDisplayView(SurfaceView view);

    void setBeautyStatus(boolean on);

    void setBeautyLevel(int level);

    void setMute(boolean mute);

    void setCamera(CameraType type);

    void setFocusMode(int mode);

    void setVideoQuality(VideoQuality quality);

    void setRecordCallBack(RecordCallback callback);

    AliyunIClipManager getClipManager();

    void setOutputPath(String path);

    void startPreview();

    void stopPreview();

    int startRecording();

    void stopRecording();

    int finishRecording();

    int switchCamera();

    void destroy();

    /** The recorder AliyunRecorderCreator hands out. */
    class CameraLessRecorder implements AliyunIRecorder, AliyunIClipManager {
        private RecordCallback callback;
        private String outputPath;
        private CameraType camera = CameraType.FRONT;
        private int minDurationMs;
        private int maxDurationMs = Integer.MAX_VALUE;
        private long startedAt = -1;
        private long recordedMs;

        @Override
        public void setMediaInfo(MediaInfo mediaInfo) {
        }

        @Override
        public void setDisplayView(SurfaceView view) {
        }

        @Override
        public void setBeautyStatus(boolean on) {
        }

        @Override
        public void setBeautyLevel(int level) {
        }

        @Override
        public void setMute(boolean mute) {
        }

        @Override
        public void setCamera(CameraType type) {
            camera = type;
        }

        @Override
        public void setFocusMode(int mode) {
        }

        @Override
        public void setVideoQuality(VideoQuality quality) {
        }

        @Override
        public void setRecordCallBack(RecordCallback callback) {
            this.callback = callback;
        }

        @Override
        public AliyunIClipManager getClipManager() {
            return this;
        }

        @Override
        public void setOutputPath(String path) {
            outputPath = path;
        }

        @Override
        public void startPreview() {
            // Reports ready at once, with no camera opened.
            if (callback != null) callback.onInitReady();
        }

        @Override
        public void stopPreview() {
        }

        @Override
        public int startRecording() {
            startedAt = System.currentTimeMillis();
            return 0;
        }

        @Override
        public void stopRecording() {
            if (startedAt < 0) return;
            // A part is cut to what remains of the maximum, with no onMaxDuration call: with a
            // 15000 ms maximum and 12000 ms already kept, a 5000 ms part counts as 3000.
            long part = Math.min(System.currentTimeMillis() - startedAt, maxDurationMs - recordedMs);
            startedAt = -1;
            recordedMs += part;
            if (callback != null) callback.onComplete(part >= minDurationMs, part);
        }

        @Override
        public int finishRecording() {
            if (outputPath == null) return -1;
            File file = new File(outputPath);
            try {
                File dir = file.getParentFile();
                if (dir != null) dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(new byte[]{0, 0, 0, 24});
                    out.write("ftypmp42\0\0\0\0mp42isom".getBytes(StandardCharsets.US_ASCII));
                }
            } catch (IOException e) {
                if (callback != null) callback.onError(-1);
                return -1;
            }
            if (callback != null) callback.onFinish(outputPath);
            return 0;
        }

        @Override
        public int switchCamera() {
            camera = camera == CameraType.FRONT ? CameraType.BACK : CameraType.FRONT;
            return camera.ordinal();
        }

        @Override
        public void destroy() {
            callback = null;
        }

        @Override
        public void setMinDuration(int minDurationMs) {
            this.minDurationMs = minDurationMs;
        }

        @Override
        public void setMaxDuration(int maxDurationMs) {
            this.maxDurationMs = maxDurationMs;
        }

        @Override
        public void deleteAllPart() {
            recordedMs = 0;
        }
    }
}
