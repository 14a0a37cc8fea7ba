// Stand-in for SVGAPlayer-Android's parser (JitPack only). It reads the named file from the app's
// assets on a worker thread and answers on the main thread: onComplete with an entity holding the
// file's picture (no frames are decoded), or onError when the asset cannot be read as a picture.
// The answer comes DECODE_MILLIS after the call at the soonest, as a decode takes some frames (a
// dialog that asks from its view's creation is on screen by then).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();
    private static final long DECODE_MILLIS = 50;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        Context appContext = context;
        long asked = SystemClock.uptimeMillis();
        new Thread(() -> {
            SVGAVideoEntity entity = null;
            if (appContext != null) {
                try (InputStream in = appContext.getAssets().open(name)) {
                    Bitmap picture = BitmapFactory.decodeStream(in);
                    if (picture != null) entity = new SVGAVideoEntity(picture);
                } catch (IOException ignored) {
                    entity = null;
                }
            }
            SVGAVideoEntity result = entity;
            mainHandler.postAtTime(() -> {
                if (callback == null) return;
                if (result != null) callback.onComplete(result);
                else callback.onError();
            }, asked + DECODE_MILLIS);
        }, "SVGAParser").start();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
