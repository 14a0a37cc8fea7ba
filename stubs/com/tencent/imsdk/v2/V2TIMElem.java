// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// the content of a message. Media travel inside the message through the relay; saving one writes its bytes to a file.
package com.tencent.imsdk.v2;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import org.json.JSONObject;

public class V2TIMElem {
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /** Puts this element's fields on the wire form of its message (the sender reads its files here). */
    void write(JSONObject json) throws Exception {
    }

    /** Takes this element's fields from the wire form of its message. */
    void read(JSONObject json) {
    }

    static String encode(byte[] bytes) {
        return bytes == null ? null : Base64.getEncoder().encodeToString(bytes);
    }

    static byte[] decode(JSONObject json, String key) {
        return json.has(key) ? Base64.getDecoder().decode(json.optString(key)) : null;
    }

    /** Reads a file the sender attached; a missing or empty file fails as the SDK's "file is empty" (7006). */
    static byte[] upload(String path) throws Exception {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            throw new V2TIMManager.Failure(7006, "file is empty: " + path);
        }
        return Files.readAllBytes(file.toPath());
    }

    static void save(byte[] bytes, String path, V2TIMDownloadCallback callback) {
        String error = null;
        try {
            if (bytes == null) {
                error = "nothing to download";
            } else {
                File file = new File(path);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                Files.write(file.toPath(), bytes);
            }
        } catch (Exception e) {
            error = String.valueOf(e);
        }
        String failure = error;
        V2TIMManager.post(() -> {
            if (callback == null) {
                return;
            }
            if (failure != null) {
                callback.onError(V2TIMManager.ERR_IO, failure);
            } else {
                callback.onProgress(new V2ProgressInfo(bytes.length, bytes.length));
                callback.onSuccess();
            }
        });
    }

    /** A file URL for the bytes, written once into the IM cache folder under its uuid. */
    static String cacheUrl(byte[] bytes, String uuid) {
        if (bytes == null || uuid == null) {
            return null;
        }
        try {
            File file = new File(System.getProperty("java.io.tmpdir"), "shares-im/" + uuid);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), bytes);
            }
            return "file://" + file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    static void url(byte[] bytes, String uuid, V2TIMValueCallback<String> callback) {
        String url = cacheUrl(bytes, uuid);
        V2TIMManager.post(() -> {
            if (url == null) {
                callback.onError(V2TIMManager.ERR_IO, "no file for " + uuid);
            } else {
                callback.onSuccess(url);
            }
        });
    }
}
