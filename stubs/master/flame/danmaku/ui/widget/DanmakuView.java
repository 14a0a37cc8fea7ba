// Stand-in for DanmakuFlameMaster's view (not on Maven Central). Added danmakus fly right to left
// across the view on rows, drawn by the context's cache stuffer; a tap is matched to the danmakus
// under it by DanmakuTouchHelper.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View implements IDanmakuView {
    /** How long a danmaku takes to cross the view at speed factor 1. */
    private static final long CROSSING_MS = 4000;

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    /**
     * This view does not override onTouchEvent, so taps reach the helper only when other code
     * calls it; the library's view passes its touch events to this helper itself.
     */
    private final DanmakuTouchHelper mTouchHelper = new DanmakuTouchHelper(this);
    private DanmakuContext context = DanmakuContext.create();
    /**
     * Only prepared is ever called here; the library also reports timer ticks, shown danmakus and
     * finished drawing through this callback.
     */
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener onDanmakuClickListener;
    private long startedAt = -1;
    private long pausedAt = -1;
    private boolean prepared;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.onDanmakuClickListener = listener;
    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        return onDanmakuClickListener;
    }

    /**
     * The parser is never read here, so the view starts empty; the library loads its first
     * danmakus from the parser.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        if (config != null) context = config;
        danmakus.clear();
        prepared = true;
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    /**
     * Does nothing here; the library turns its drawing cache on or off with it.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void release() {
        startedAt = -1;
        pausedAt = -1;
        prepared = false;
        danmakus.clear();
        invalidate();
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Stops the clock where it is; resume starts it again from there. */
    public void pause() {
        if (startedAt >= 0 && pausedAt < 0) pausedAt = SystemClock.uptimeMillis();
    }

    public boolean isPaused() {
        return pausedAt >= 0;
    }

    public void resume() {
        if (pausedAt >= 0) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
            invalidate();
        }
    }

    public long getCurrentTime() {
        return startedAt < 0 ? 0 : (pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis()) - startedAt;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    private long crossingMs() {
        return (long) (CROSSING_MS / Math.max(0.1f, context.scrollSpeedFactor));
    }

    /** Where a danmaku is now, or null when it is not on screen. */
    private RectF boundsOf(BaseDanmaku danmaku, int row) {
        long shownFor = getCurrentTime() - danmaku.getTime();
        if (shownFor < 0 || shownFor > crossingMs()) return null;
        paint.setTextSize(danmaku.textSize * context.scaleTextSize);
        if (danmaku.paintWidth < 0) {
            if (context.cacheStuffer != null) context.cacheStuffer.measure(danmaku, paint, false);
            else {
                danmaku.paintWidth = paint.measureText(String.valueOf(danmaku.text));
                danmaku.paintHeight = paint.getFontSpacing();
            }
        }
        float left = getWidth() - (getWidth() + danmaku.paintWidth) * shownFor / crossingMs();
        float top = row * (danmaku.paintHeight + danmaku.padding);
        return new RectF(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight);
    }

    private int rowOf(int index) {
        Integer lines = context.maximumLines.get(1);
        return index % (lines == null || lines <= 0 ? 8 : lines);
    }

    IDanmakus danmakusAt(float x, float y) {
        Danmakus hit = new Danmakus();
        for (int i = 0; i < danmakus.size(); i++) {
            RectF bounds = boundsOf(danmakus.get(i), rowOf(i));
            if (bounds != null && bounds.contains(x, y)) hit.addItem(danmakus.get(i));
        }
        return hit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startedAt < 0) return;
        boolean anyOnScreen = false;
        for (int i = 0; i < danmakus.size(); i++) {
            BaseDanmaku danmaku = danmakus.get(i);
            RectF bounds = boundsOf(danmaku, rowOf(i));
            if (bounds == null) continue;
            anyOnScreen = true;
            if (context.cacheStuffer != null) {
                context.cacheStuffer.drawDanmaku(danmaku, canvas, bounds.left, bounds.top, false,
                        new AndroidDisplayer.DisplayerConfig());
            } else {
                paint.setColor(danmaku.textColor);
                canvas.drawText(String.valueOf(danmaku.text), bounds.left, bounds.bottom - paint.descent(), paint);
            }
        }
        if (anyOnScreen) postInvalidateOnAnimation();
    }
}
