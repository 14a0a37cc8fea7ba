// Stand-in for SVGAPlayer-Android's view (JitPack only). It shows the entity's picture; playing
// lasts PLAY_MILLIS, then onFinished goes to the callback, as it does when the animation is stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private boolean animating;
    private static final long PLAY_MILLIS = 3000;
    private final Runnable end = this::stopAnimation;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageBitmap(videoItem == null ? null : videoItem.picture);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        if (videoItem == null) return;
        animating = true;
        removeCallbacks(end);
        postDelayed(end, PLAY_MILLIS);
    }

    public void stopAnimation() {
        removeCallbacks(end);
        if (!animating) return;
        animating = false;
        if (callback != null) callback.onFinished();
    }
}
