/*
 * Animates a filled wave whose level follows a percentage, with the percentage text in the middle
 * and either a rectangular border or a circular mask around it. onMeasure builds nine wave points
 * spanning twice the view width, and computes the ring sizes from the measured size. onDraw lifts
 * those points by progress percent of the height, shifts them by waveShift and fills the region
 * below. Each onDraw posts a 10ms callback to moveWave, which advances waveShift and invalidates,
 * so drawing keeps the animation going. onDraw reads wavePoints, so it depends on onMeasure having
 * filled the list.
 */
package com.valdelor.common.ui.widget.waveview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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

    public Path wavePath;
    public Paint textPaint, ringPaint, wavePaint, borderPaint;
    public int viewHeight, viewWidth;
    public int waveLength;
    public int waveShift, waveOffset;
    public List<Point> wavePoints;
    public int waterLevel;
    public int waveColor; //波动颜色
    public boolean circleMode; //是否为圆形
    public int ringWidth; //圆环宽度
    public int strokeWidth = 4; //边框宽度
    public RectF circleBounds; //圆形内切矩形的尺寸
    public int progress; //进度
    public boolean sizeMeasured = false; //大小是不是测量过

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initPaints because the wave and border paints take their
        // colour from waveColor.
        initAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
        waveColor = a.getColor(R.styleable.WaveView_waveColor, Color.RED);
        circleMode = a.getBoolean(R.styleable.WaveView_circleMode, false);
        a.recycle();
    }

    //初始化画笔
    public final void initPaints() {
        wavePoints = new ArrayList<>();

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePath = new Path();

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(waveColor);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public final void moveWave() {
        waveShift += 5;
        // Wrapping at one width keeps the view covered. The points start at minus one width and
        // span two widths, so any shift from 0 to width - 5 still covers x from 0 to the view
        // width.
        if (waveShift >= waveLength)
            waveShift = 0;
        invalidate();
    }

    //绘制
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        wavePath.reset(); //刷新
        // Every point is lifted by progress percent of the height. At progress 50 on a 200px-high
        // view, the baseline points move from y 200 to y 100.
        wavePath.moveTo(wavePoints.get(0).x + waveShift, wavePoints.get(0).y - viewHeight * progress / 100);
        int i = 0;
        // Points are used in pairs, a control point then an end point. With nine points, i runs 0,
        // 2, 4, 6, which gives four quadratic segments and leaves i at 8 for the closing lines.
        for (i = 0; i < wavePoints.size() - 2; i = i + 2) {
            wavePath.quadTo(
                    wavePoints.get(i + 1).x + waveShift,
                    wavePoints.get(i + 1).y - viewHeight * progress / 100,
                    wavePoints.get(i + 2).x + waveShift,
                    wavePoints.get(i + 2).y - viewHeight * progress / 100);

        }
        // The path drops from the last point to the bottom edge, runs back along the bottom and
        // closes at the start, so the fill covers everything below the wave.
        wavePath.lineTo(wavePoints.get(i).x + waveShift, viewHeight);
        wavePath.lineTo(wavePoints.get(0).x + waveShift, viewHeight);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        Rect textBounds = new Rect();
        String progressText = String.format(Locale.getDefault(), "%d%%", progress);
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textHeight = textBounds.height();
        if (progress >= 50) {
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(waveColor);
        }
        canvas.drawText(progressText, 0, progressText.length(), viewWidth >> 1, (viewHeight >> 1) + (textHeight >> 1), textPaint);

        if (circleMode) {
            // The thick white ring covers the area between the inscribed circle and the corners,
            // so only a round window of the wave stays visible.
            canvas.drawArc(circleBounds, 0f, 360f, false, ringPaint);
            Paint ring = new Paint();
            ring.setStrokeWidth(5);
            ring.setColor(Color.WHITE);
            ring.setAntiAlias(true);
            ring.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(viewWidth >> 1, viewHeight >> 1, viewHeight >> 1, ring);

            // This also changes borderPaint for later frames, so after any circle-mode draw the
            // rectangle border is drawn at half width too.
            borderPaint.setStrokeWidth(strokeWidth >> 1);
            canvas.drawCircle(viewWidth >> 1, viewHeight >> 1, (viewHeight >> 1) - (strokeWidth >> 1), borderPaint);
        } else {
            canvas.drawRect(0, 0, viewWidth, viewHeight, borderPaint);
        }

        //移动波纹
        postDelayed(new Runnable() { //每隔10ms右移一次
            @Override
            public void run() {
                moveWave();
            }
        }, 10);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The points are rebuilt whenever the measured size changes; the list is cleared first.
        if (!sizeMeasured || getMeasuredHeight() != viewHeight || getMeasuredWidth() != viewWidth) {
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();
            waterLevel = viewHeight;
            // Progress above 100 makes this negative, which is why it is clamped to 0.
            waterLevel = (100 - progress) * viewHeight / 100;
            if (waterLevel < 0)
                waterLevel = 0;
            waveOffset = viewHeight / 20;
            //计算出顶点位置
            //初始顶点为左定点，伸展长度为原来的两倍
            waveLength = getMeasuredWidth();
            wavePoints.clear();
            // For a 400x200 view, waveOffset is 10. The nine points then sit at x -400, -300, …
            // 400 with y 200, 210, 200, 190, 200, 210, 200, 190, 200, so the odd points alternate
            // below and above the bottom edge as troughs and crests.
            for (int k = 0; k < 9; k++) {
                int viewTop;
                switch (k % 4) {
                    case 0:
                    case 2:
                        viewTop = viewHeight;
                        break;
                    case 1:
                        viewTop = viewHeight + waveOffset;
                        break;
                    case 3:
                        viewTop = viewHeight - waveOffset;
                        break;
                    default:
                        viewTop = 0;
                }
                Point temp = new Point(-waveLength + (waveLength * k / 4), viewTop);
                wavePoints.add(temp);
            }

            // innerRingDiameter is half the shorter side, and circleDiagonal is half the diagonal,
            // rounded. For a 200x200 view these are 100 and 141, which gives radius 120 and
            // ringWidth 41. The stroke, centred on radius 120, then spans about 99.5 to 140.5,
            // from the inscribed circle out to the corners.
            int innerRingDiameter = viewHeight < viewWidth ? viewHeight / 2 : viewWidth / 2;
            int circleDiagonal = (int) (Math.sqrt((float) (Math.pow(viewHeight / 2, 2) + Math.pow(viewWidth / 2, 2))) + 0.5);
            int radius = (circleDiagonal / 2) + innerRingDiameter / 2;
            circleBounds = new RectF(viewWidth / 2 - radius, viewHeight / 2 - radius, viewWidth / 2 + radius, viewHeight / 2 + radius);

            ringWidth = circleDiagonal - innerRingDiameter;
            ringPaint.setStrokeWidth(ringWidth);
            sizeMeasured = true;
        }
    }

    public void setCircle(boolean circle) {
        // circleBounds and ringWidth are computed in onMeasure whatever the mode, so switching
        // takes effect on the next draw without a remeasure.
        this.circleMode = circle;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // No redraw is requested here. Once onDraw has run, the posted callbacks keep
        // invalidating, so the new level shows on the next frame.
        this.waterLevel = (100 - progress) * viewHeight / 100;
    }
}
