/*
 * Draws a single-line EditText as a row of six boxes: an outline, five thick vertical dividers,
 * and one character or dot centred in each box for the typed text. onMeasure makes the view about
 * one sixth as tall as it is wide. onDraw recomputes the box width from the current width before
 * three drawing passes, which share one Paint and reset its colour, style and stroke for each
 * pass. The caret is hidden, so the filled boxes are the only sign of input.
 */
package com.valdelor.common.meett.widget.verification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

public class VerificationView extends AppCompatEditText {

    /**
     * 输入框的个数
     */
    private final int cellCount = 6;
    /**
     * 输入框边框的颜色
     */
    private final int borderColor = 0xFF2A2A2A;
    /**
     * 边框的偏移量
     */
    private final int inputFlag = 0;
    /**
     * 输入框两边外距
     */
    private final int paddingX = 0;
    /**
     * Colour of the dividers; the outline uses borderColor.
     */
    private final int lineColor = 0xFF2A2A2A;
    /**
     * 输入框分割线的宽度
     */
    private final int lineWidth = 10;
    /**
     * 输入文本的颜色
     */
    private final int textColor = 0xFF2A2A2A;
    /**
     * 黑点的半径
     */
    private final int dotRadius = 4;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 单个输入框的宽度
     */
    private int cellWidth;

    public VerificationView(Context context) {
        this(context, null);
    }

    public VerificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; the paint must exist before the first draw.
     */
    public VerificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
        setCursorVisible(false);
    }

    /**
     * 画边框
     */
    private void drawBorder(Canvas canvas) {
        // Stroke width 0 gives a hairline, and the right and bottom edges are pulled in by one
        // pixel so the line stays inside the view.
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);//边线宽度
        canvas.drawRect(new RectF(inputFlag, inputFlag,
                        this.getWidth() - 1 - inputFlag,
                        this.getHeight() - 1 - inputFlag), paint);
    }

    /**
     * 画输入框中间的分割线
     */
    private void drawDividers(Canvas canvas) {
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);

        // Divider i starts after i boxes and i dividers: at width 1000 the usable width is 950 and
        // cellWidth is 158, so the first divider sits at x = 168 and the fifth at 840.
        for (int i = 1; i < cellCount; i++) {
            float x = paddingX + i * (lineWidth + cellWidth) + inputFlag;
            canvas.drawLine(x, inputFlag, x, this.getHeight() - inputFlag, paint);
        }
    }

    /**
     * 画输入框的内容
     */
    private void drawContent(Canvas canvas) {
        Editable content = getText();
        // Null text counts as empty, so only the frame and dividers are drawn.
        int length = content == null ? 0 : content.length();

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);

        // Dots are drawn for text and number password variations. Any other value draws the
        // characters.
        int type = getInputType();
        int variation = type & InputType.TYPE_MASK_VARIATION;
        boolean isPassword = (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
                ? variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                : variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD;

        // Box i has its centre at i * (cellWidth + lineWidth) + cellWidth / 2; with cellWidth 158
        // that is 79 for the first box and 247 for the second.
        for (int i = 0; i < length; i++) {
            int cx = paddingX + i * (cellWidth + lineWidth) + cellWidth / 2 + inputFlag;
            if (isPassword) {
                canvas.drawCircle(cx, getHeight() >> 1, dotRadius, paint);
            } else {
                String text = String.valueOf(content.charAt(i));
                // The x position shifts left by half the glyph width, and the baseline
                // sits halfway between mid-height and the bottom after lifting by half the text
                // size.
                canvas.drawText(text, cx - paint.measureText(text) / 2, (getHeight() + paint.getTextSize() / 2) / 2, paint);
            }
        }
    }

    /**
     * 初始化画笔，抗锯齿，防抖动，设置文本大小
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The text size of 14sp becomes pixels through the display metrics, so it scales with the
        // user's font setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /**
     * EXACTLY uses the given size, and UNSPECIFIED uses the larger of the two sizes. AT_MOST uses
     * the whole available limit.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                defaultSize = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                defaultSize = Math.max(defaultSize, specSize);
                break;
            case MeasureSpec.AT_MOST:
                defaultSize = specSize;
                break;
        }
        return defaultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five dividers take their share of the width first and the rest is split over six boxes;
        // integer division drops any remainder at the right edge.
        int w = getWidth() - paddingX * 2 - lineWidth * 5;
        cellWidth = w / 6;

        drawBorder(canvas);
        drawDividers(canvas);
        drawContent(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height follows width: w = 1000 gives h = 1010 / 6 = 168, about one box of 158 plus one
        // divider of 10, so the boxes come out roughly square.
        int w = measureSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = (w + lineWidth) / cellCount;

        setMeasuredDimension(w, h);
    }
}
