/*
 * Animates a filled wave whose level rises with a 0 to 100 progress value, with a percentage label
 * centred on top and either a rectangular border or a circular frame. onMeasure builds nine
 * control points spanning two wave periods, one left of the view and one across it, and sizes the
 * ring. onDraw joins the points with quadratic curves, lifts them by the progress share of the
 * height and shifts them right by waveOffset, then closes the shape along the bottom edge. Each
 * draw then schedules advanceWave, which moves the offset 5 pixels and invalidates, so frames
 * repeat about every 10 ms.
 */
package com.valdelor.common.meett.widget.waveview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valdelor.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WaveView extends View {

    private int borderWidth = 4;
    /**
     * False until the first onMeasure builds the points; after that, a rebuild happens only when
     * the measured size changes.
     */
    private boolean initialized = false;
    // 是否绘制圆形
    private boolean circleMode = false;
    private List<Point> wavePoints;
    private Paint wavePaint;
    private Paint circlePaint;
    private Paint borderPaint;
    private int progress;
    private int viewWidth;
    private int viewHeight;
    private RectF circleBounds;
    // 圆的背景环宽度
    private int ringWidth;
    private Paint textPaint;
    private int waterLevel;
    // 水的振幅
    private int amplitude;
    private int waveWidth;
    /**
     * Horizontal shift in pixels from 0 to waveWidth - 1; the points span x from -waveWidth to
     * waveWidth, so any shift in that range still covers the view, and since one period is
     * waveWidth wide the jump back to 0 is seamless.
     */
    private int waveOffset;
    private int waveColor;
    private Path wavePath;


    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
        // Without the attribute the wave and border default to opaque red.
        this.waveColor = a.getColor(R.styleable.WaveView_waveColor, 0xffff0000);
        this.circleMode = a.getBoolean(R.styleable.WaveView_circleMode, false);
        a.recycle();
    }

    private void initPaints() {
        this.wavePoints = new ArrayList<>();

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePath = new Path();

        textPaint = new Paint();
        textPaint.setColor(0xffff0000);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(0xffffffff);
        circlePaint.setStyle(Paint.Style.STROKE);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(waveColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Each step moves the wave 5 pixels; at width 400 that is 80 steps per full period.
     */
    private void advanceWave() {
        waveOffset += 5;
        if (waveOffset >= waveWidth) {
            waveOffset = 0;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        wavePath.reset();
        // onMeasure must have filled wavePoints before this runs. Every y is lifted by viewHeight
        // * progress / 100; e.g. height 200 at progress 40 lifts by 80, moving the resting line
        // from 200 to 120.
        wavePath.moveTo(wavePoints.get(0).x + waveOffset, wavePoints.get(0).y - viewHeight * progress / 100);
        int i;
        // Steps two points at a time, with i + 1 as the control point and i + 2 as the end, so
        // nine points give four curves and i ends at 8 for the closing edge.
        for (i = 0; i < wavePoints.size() - 2; i += 2) {
            wavePath.quadTo(wavePoints.get(i + 1).x + waveOffset, wavePoints.get(i + 1).y - viewHeight * progress / 100, wavePoints.get(i + 2).x
                    + waveOffset, wavePoints.get(i + 2).y - viewHeight * progress / 100);
        }

        // 必须封闭线条
        wavePath.lineTo(wavePoints.get(i).x + waveOffset, viewHeight);
        wavePath.lineTo(wavePoints.get(0).x + waveOffset, viewHeight);
        wavePath.close();

        canvas.drawPath(wavePath, wavePaint);

        // 绘制文字
        Rect bounds = new Rect();
        String text = String.format(Locale.getDefault(), "%d%%", progress);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        final int textHeight = bounds.height();
        // From 50% the water reaches about mid-height, where the label sits, so the text turns
        // white; below that it uses the wave colour.
        if (progress >= 50) {
            textPaint.setColor(0xffffffff);
        } else {
            textPaint.setColor(waveColor);
        }
        // The baseline is dropped by half the measured text height so the glyphs sit centred on
        // the view's middle.
        canvas.drawText(text, 0, text.length(), viewWidth >> 1, (viewHeight >> 1) + (textHeight >> 1), textPaint);

        if (circleMode) {
            // 圆环背景
            canvas.drawArc(circleBounds, 0, 360, false, circlePaint);
            // 最外层的一圈
            Paint outRing = new Paint();
            // A fresh white 5-pixel outline is drawn at half the height as radius, on top of the
            // ring.
            outRing.setStrokeWidth(5);
            outRing.setColor(0xffffffff);
            outRing.setAntiAlias(true);
            outRing.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(viewWidth >> 1, viewHeight >> 1, viewHeight >> 1, outRing);
            // 进度圆环边框
            borderPaint.setStrokeWidth(borderWidth >> 1);
            // The border is inset by half its stroke so the whole stroke stays inside the circle.
            canvas.drawCircle(viewWidth >> 1, viewHeight >> 1, (viewHeight >> 1) - (borderWidth >> 1), borderPaint);
        } else {
            // 矩形边框
            canvas.drawRect(0, 0, viewWidth, viewHeight, borderPaint);
        }

        // Scheduling from each draw keeps the animation going for as long as the view is drawn.
        postDelayed(() -> advanceWave(), 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 组件大小变化时重新设置
        if (!initialized || viewWidth != getMeasuredWidth() || viewHeight != getMeasuredHeight()) {
            // Runs on the first measure and on any size change; the points and ring depend on
            // width and height.
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();
            waterLevel = viewHeight;
            waterLevel = (100 - progress) * waterLevel / 100;
            if (waterLevel < 0) {
                waterLevel = 0;
            }
            // The amplitude is one twentieth of the height, e.g. 10 pixels at height 200.
            amplitude = viewHeight / 20;

            int finalI;
            waveWidth = getMeasuredWidth();
            wavePoints.clear();
            for (int i = 0; i < 9; i++) {
                finalI = 0;
                switch (i % 4) {
                    case 0:
                        finalI = viewHeight;
                        break;
                    case 1:
                        finalI = viewHeight + amplitude;
                        break;
                    case 2:
                        finalI = viewHeight;
                        break;
                    case 3:
                        finalI = viewHeight - amplitude;
                        break;
                }

                // Points are a quarter period apart: at width 400 their x runs -400, -300, ...,
                // 400, and their y repeats rest, trough, rest, crest.
                Point point = new Point(-waveWidth + i * waveWidth / 4, finalI);
                wavePoints.add(point);
            }

            final int radius;
            // The inscribed radius is half the shorter side.
            if (viewHeight < viewWidth) {
                radius = viewHeight / 2;
            } else {
                radius = viewWidth / 2;
            }

            // Half the diagonal, rounded: a 400 by 300 view gives sqrt(200² + 150²) = 250.
            final int outRadius = (int) (Math.sqrt((float) (Math.pow(viewHeight / 2, 2) + Math.pow(viewWidth / 2, 2))) + 0.5);

            // The arc sits midway between the two radii with a stroke equal to their gap: with
            // radius 150 and out 250, mid is 200 and the stroke is 100, painting white from 150
            // out to 250 and covering the corners.
            final int midRadius = (outRadius / 2) + (radius / 2);
            circleBounds = new RectF(viewWidth / 2 - midRadius, viewHeight / 2 - midRadius, viewWidth / 2 + midRadius, viewHeight / 2 + midRadius);

            // 圆环宽度
            ringWidth = outRadius - radius;
            circlePaint.setStrokeWidth(ringWidth);
            initialized = true;
        }
    }

    public void setCircle(boolean circle) {
        this.circleMode = circle;
    }

    /**
     * The value is used as given with no range check, and no invalidate is needed because the
     * running animation draws the new level on its next frame.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        waterLevel = viewHeight;
        waterLevel = (100 - progress) * waterLevel / 100;
    }
}
