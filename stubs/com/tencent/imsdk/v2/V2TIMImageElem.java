// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a picture; the origin, thumbnail and large entries all hold the picture as sent.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    @Override
    void write(JSONObject json) throws Exception {
        byte[] bytes = upload(path);
        int[] size = bounds(path);
        json.put("path", path).put("media", encode(bytes)).put("uuid", UUID.randomUUID().toString())
                .put("w", size[0]).put("h", size[1]);
    }

    @Override
    void read(JSONObject json) {
        path = json.optString("path");
        imageList.clear();
        byte[] bytes = decode(json, "media");
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            V2TIMImage image = new V2TIMImage();
            image.type = type;
            image.uuid = json.optString("uuid") + "_" + type;
            // All three entries report the original's width and height, whereas the SDK gives the
            // thumbnail and large images their scaled-down sizes.
            image.width = json.optInt("w");
            image.height = json.optInt("h");
            image.bytes = bytes;
            imageList.add(image);
        }
    }

    static int[] bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static class V2TIMImage {
        int type;
        String uuid;
        int width;
        int height;
        byte[] bytes;

        public int getType() {
            return type;
        }

        public String getUUID() {
            return uuid;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return cacheUrl(bytes, uuid);
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            save(bytes, path, callback);
        }
    }
}
