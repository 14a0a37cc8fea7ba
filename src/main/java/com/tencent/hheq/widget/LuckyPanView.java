/*
 * Draws a prize wheel on a SurfaceView from a background thread and spins it so that it stops on a
 * chosen option. surfaceCreated builds the paints, arc bounds and tinted icons, then starts run,
 * which paces drawFrame to about one call per 50 ms until surfaceDestroyed clears running. Each
 * frame draws the background, one slice with two labels and an icon per item, and the pointer,
 * then advances rotation by spinVelocity. spinTo sets a starting speed, and two seconds later the
 * wheel restarts from rotation 0 and its speed drops by one degree each frame. When the speed
 * reaches zero, the StopListener receives the chosen index and item.
 */
package com.tencent.hheq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.graphql.TurntableGameOptionsQuery;
import lib.ui.drawable.res.ids.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class LuckyPanView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public interface StopListener {
        void onStop(int index, TurntableGameOptionsQuery.ChatTurntableGameOption item);
    }

    /**
     * Guarded by this view's monitor: setData, drawFrame and itemAt are synchronized, so the draw
     * thread never sees the list half replaced.
     */
    public final ArrayList<TurntableGameOptionsQuery.ChatTurntableGameOption> items = new ArrayList<>();

    /**
     * Angle in degrees of the first slice's start edge; it is written by both the draw thread and
     * the UI thread.
     */
    public volatile float rotation = 0;

    public int padding;
    public RectF arcBounds = new RectF();
    public int diameter;
    public int center;

    public final SurfaceHolder surfaceHolder;
    public Thread drawThread;
    public volatile boolean running;
    /**
     * Only valid between lockCanvas and unlockCanvasAndPost in drawFrame; the draw helpers paint
     * into it, so they must only be called from there.
     */
    public Canvas canvas;

    public final int[] segmentColors = {
            -3126222, -1330103, -10865018, -11230562
    };

    public final int[] iconTintColors = {
            -12017252, -2666431, -1132714, -10604155
    };

    public Paint arcPaint;
    public Paint textPaint;

    public final int iconResId = ResourceIds.segmentIcon;

    public Bitmap[] segmentIcons;

    public StopListener stopListener;

    public final Bitmap wheelBackground = BitmapFactory.decodeResource(getResources(), ResourceIds.wheelBackground);
    public final Bitmap pointerBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.wheelPointer);

    public final float priceTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());

    public final float labelTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());

    /**
     * Degrees added to rotation per frame; it stays constant until stopping is set, then drops by
     * one each frame.
     */
    public double spinVelocity;
    public boolean stopping;

    public int selectedIndex = 0;

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    // 开始转动一段时间后进入减速
    private void resetRotationIfIdle() {
        // 仍在转动且尚未减速时，开始减速停止
        if (!stopping && spinVelocity != 0) {
            resetRotation();
        }
    }

    public final void findSegmentAt(float finalRotation) {
        float normalizedRotation = (float) ((finalRotation + 90) % 360);
        for (int i = 0; i < items.size(); i++) {
            float startAngle = 360 - (360 / items.size()) * (i + 1);
            float endAngle = startAngle + 360 - (360 / items.size()) * i;
            if (normalizedRotation > startAngle && normalizedRotation < endAngle) {
                return;
            }
        }
    }

    /**
     * Synchronized with setData so that items and segmentIcons always have matching lengths during
     * a frame; the canvas is posted in finally even when drawing throws.
     */
    public final synchronized void drawFrame() {
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                drawBackground();
                int arcCount = items.size();
                float startAngle = rotation;
                float sweepAngle = 360f / arcCount;

                for (int i = 0; i < arcCount; i++) {
                    arcPaint.setColor(pickColor(segmentColors, arcCount, i));
                    canvas.drawArc(arcBounds, startAngle, sweepAngle, true, arcPaint);
                    drawLabels(startAngle, sweepAngle, items.get(i).getName(), items.get(i).getCoin() + "金币");
                    drawIcon(startAngle, i);
                    startAngle += sweepAngle;
                }

                // Draw the pointer
                drawPointer();

                // Increment rotation
                rotation += spinVelocity;
                if (stopping) {
                    spinVelocity -= 1;
                }
                findSegmentAt(rotation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public final void drawBackground() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Rect dest = new Rect(0, 0, getMeasuredWidth(), getMeasuredWidth());
        canvas.drawBitmap(wheelBackground, null, dest, null);
    }

    public final void drawPointer() {
        Rect pointerRect = new Rect(padding, padding,
                getMeasuredWidth() - padding, getMeasuredWidth() - padding);
        canvas.drawBitmap(pointerBitmap, null, pointerRect, null);
    }

    /**
     * Places the icon on a circle of radius diameter/4, halfway out from the centre, at an offset
     * from the slice's start edge near the slice's middle (46 of 90 degrees for four items);
     * counts not listed, such as 6, use 30.
     */
    public final void drawIcon(float startAngle, int i) {
        int iconSize = diameter / 18;
        int angle = 30;
        switch (items.size()) {
            case 4:
                angle = 46;
                break;
            case 5:
                angle = 34;
                break;
            case 7:
                angle = 26;
                break;
            case 8:
                angle = 22;
                break;
            case 9:
                angle = 20;
                break;
            case 10:
                angle = 17;
                break;
        }

        float iconAngle = startAngle + angle;
        float angleInRadians = (float) (iconAngle * (Math.PI / 180));
        int radius = diameter / 2 / 2;
        int iconX = (int) (center + radius * Math.cos(angleInRadians));
        int iconY = (int) (center + radius * Math.sin(angleInRadians));
        Rect iconRect = new Rect(iconX - iconSize / 2, iconY - iconSize / 2,
                iconX + iconSize / 2, iconY + iconSize / 2);
        canvas.drawBitmap(segmentIcons[i], null, iconRect, null);
    }

    /**
     * Both strings follow the slice's outer arc. hOffset is half the arc length, π·diameter/n/2,
     * minus half the text width, which centres the text; with diameter 900 and 6 items the arc is
     * about 471 px, so a 100 px string starts about 186 px along it. The coin line sits diameter/6
     * inward from the rim and the name diameter/9.
     */
    public final void drawLabels(float startAngle, float sweepAngle, String text, String coinText) {
        Path path = new Path();
        path.addArc(arcBounds, startAngle, sweepAngle);
        textPaint.setTextSize(labelTextSize);
        float hOffset = (float) (Math.PI * diameter / items.size() / 2 - textPaint.measureText(coinText) / 2);
        float vOffset = diameter / 6;
        canvas.drawTextOnPath(coinText, path, hOffset, vOffset, textPaint);
        textPaint.setTextSize(priceTextSize);
        hOffset = (float) (Math.PI * diameter / items.size() / 2 - textPaint.measureText(text) / 2);
        vOffset = diameter / 6;
        canvas.drawTextOnPath(text, path, hOffset, vOffset / 1.5f, textPaint);
    }

    /**
     * Cycles through the first ceil(n/2) colours, capped at the array length: 7 items give 4, so
     * indices 0,1,2,3,0,1,2, and 5 items give 3, so 0,1,2,0,1.
     */
    public final int pickColor(int[] colors, int arcCount, int i) {
        int colorIndex = (int) Math.ceil(arcCount / 2f);
        colorIndex = Math.min(colorIndex, colors.length);
        return colors[i % colorIndex];
    }

    public ArrayList<TurntableGameOptionsQuery.ChatTurntableGameOption> getData(){
        return items;
    }

    /**
     * Returns null for an index outside the list, so run skips the callback if setData shrank the
     * list after spinTo.
     */
    private synchronized TurntableGameOptionsQuery.ChatTurntableGameOption itemAt(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public boolean isStopping() {
        return stopping;
    }

    public boolean isSpinning() {
        return spinVelocity > 0;
    }


    /**
     * Vector drawables are rendered at their intrinsic size into a new ARGB bitmap so the result
     * carries the tint. Bitmap drawables return their existing bitmap, and any other drawable type
     * or a missing resource yields null.
     */
    public final Bitmap loadTintedIcon(Context context, int resId, int tintColor) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setTint(tintColor);
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Restarting from 0 makes the deceleration distance, which spinTo sized from rotation 0, end
     * on the selected slice wherever the constant-speed phase left the wheel.
     */
    public synchronized void resetRotation() {
        rotation = 0;
        stopping = true;
    }

    public void spinTo(int i) {

        if (i < 0 || i >= items.size()) {
            return;
        }
        selectedIndex = i;
        // Matches the sweep drawFrame uses, 360f/n, so 7 items give about 51.43 degrees.
        float v = 360f / items.size();
        // angle is the rotation that puts the end of slice i at 270 degrees, the top in drawArc's
        // clockwise-from-three-o'clock convention, so any rotation in [angle, angle+v] leaves
        // slice i at the top.
        float angle = 270 - (i + 1) * v;
        // Slowing by 1 per frame from speed s covers about s(s+1)/2 degrees, so solving s(s+1)/2 =
        // angle+1440 gives the speed that ends four turns past angle. For 7 items and i=0,
        // angle≈218.6 gives s≈57.1 and e≈58.0, and the random pick between them lands inside the
        // slice.
        float s = (float) (Math.sqrt(8 * (angle + 1440) + 1) - 1) / 2;
        float e = (float) (Math.sqrt(8 * (angle + v + 1440) + 1) - 1) / 2;
        spinVelocity = (float) (s + (e - s) * Math.random());
        stopping = false;
        // After two seconds of constant speed, about 40 frames at the 50 ms pace, the wheel
        // switches to decelerating unless that has already happened.
        postDelayed(()->{resetRotationIfIdle();},2000);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Squares the view to the smaller measured side; diameter excludes horizontal padding, and
        // the left padding is used as the inset on every side of the arc and pointer rectangles.
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        diameter = width - getPaddingLeft() - getPaddingRight();
        padding = getPaddingLeft();
        center = width / 2;
        setMeasuredDimension(width, width);
    }

    @Override
    public void run() {
        long start;
        while (running) {
            start = System.currentTimeMillis();
            drawFrame();
            long end = System.currentTimeMillis();
            try {
                // Sleeps for the rest of a 50 ms frame, so the loop runs at most about 20 frames
                // per second.
                if (end - start < 50) {
                    Thread.sleep(50 - (end - start));
                }
                // A resting wheel also reaches this branch every frame, but the listener fires
                // only while stopping is set, once per spin, after which stopping is cleared.
                if (spinVelocity <= 0) {
                    if (stopping && stopListener != null) {
                        TurntableGameOptionsQuery.ChatTurntableGameOption item = itemAt(selectedIndex);
                        if (item != null) {
                            stopListener.onStop(selectedIndex, item);
                        }
                    }
                    spinVelocity = 0;
                    stopping = false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Icons are rebuilt here as well as in surfaceCreated so that segmentIcons keeps one entry per
     * item.
     */
    public synchronized void setData(List<TurntableGameOptionsQuery.ChatTurntableGameOption> luckItems) {
        items.clear();
        items.addAll(luckItems);

        int arcCount = luckItems.size();
        segmentIcons = new Bitmap[arcCount];
        for (int i = 0; i < arcCount; i++) {
            int tintColor = pickColor(iconTintColors, arcCount, i);
            segmentIcons[i] = loadTintedIcon(getContext(), iconResId, tintColor);
        }
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(priceTextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        textPaint.setLetterSpacing(0.5f);

        // Needs diameter from onMeasure: a square of side diameter, inset by the left padding.
        arcBounds = new RectF(getPaddingLeft(), getPaddingLeft(), diameter + getPaddingLeft(), diameter + getPaddingLeft());

        int arcCount = items.size();
        segmentIcons = new Bitmap[arcCount];
        for (int i = 0; i < arcCount; i++) {
            int tintColor = pickColor(iconTintColors, arcCount, i);
            segmentIcons[i] = loadTintedIcon(getContext(), iconResId, tintColor);
        }

        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        running = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The draw thread exits after finishing its current loop pass; nothing here waits for it.
        running = false;
    }

}
