/*
 * Draws a six-cell code entry box on top of a text-editing widget. onMeasure sizes the view from
 * the available width. onDraw splits that width into six cells separated by five 10px dividers,
 * then draws a border, the dividers and one glyph or dot per entered character. onDraw does not
 * call super, so this drawing replaces the widget's own text rendering, and the constructor hides
 * the cursor. The three draw methods share one Paint, and each sets the colour and style it needs
 * because the previous step leaves its settings behind.
 */
package com.valdelor.common.ui.widget.verification;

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

    public Paint paint;
    public int cellWidth;

    public VerificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        setCursorVisible(false);
    }

    public final void drawBorder(Canvas canvas) {
        paint.setColor(0xFF2A2A2A);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Insetting the rectangle by one pixel keeps the 1px stroke inside the view bounds, so its
        // outer half is not clipped at the edges.
        RectF rect = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
        canvas.drawRect(rect, paint);
    }

    // five 10px wide lines separate the six cells
    public final void drawDividers(Canvas canvas) {
        paint.setStrokeWidth(10);
        paint.setColor(0xFF2A2A2A);
        int i = 0;
        while (i < 5) {
            i++;
            // Divider i comes after i cells and i earlier dividers. For a 650px width, cellWidth
            // is 100 and the dividers are centred at x = 111, 221, 331, 441 and 551.
            int startX = cellWidth * i + 10 * i + 1;
            canvas.drawLine(startX,
                    1, startX,
                    getHeight() - 1, paint);
        }
    }

    public final void drawCharacters(Canvas canvas) {
        Editable text = getText();
        int textLength;
        if (text != null) {
            textLength = text.length();
        } else {
            textLength = 0;
        }
        paint.setColor(0xFF2A2A2A);
        paint.setStyle(Paint.Style.FILL);
        // password input shows a dot per character instead of the character itself
        int type = getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        boolean inputTypeIsNumberPassword =
                type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                        || type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        int index = 0;
        while (index < textLength) {
            // Character index is centred in its own cell. For cellWidth 100, index 0 gives cx 51
            // and index 1 gives 161.
            int cx = 10 * index + cellWidth * index + cellWidth / 2 + 1;
            if (inputTypeIsNumberPassword) {
                canvas.drawCircle(cx, getHeight() >> 1, 4, paint);
            } else {
                String ch = String.valueOf(text.charAt(index));
                float textWidth = paint.measureText(ch) / 2;
                // This is the vertical centre lowered by a quarter of the text size, so the glyph
                // sits roughly in the middle of the cell.
                float baseline = (getHeight() + paint.getTextSize() / 2) / 2;
                canvas.drawText(ch, cx - textWidth, baseline, paint);
            }
            index++;
        }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // 14sp is converted to pixels for the current display, so the text scales with the user's
        // font-size setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public final int measureDimension(int defaultSize, int measureSpec) {
        int measureSize = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                measureSize = Math.max(defaultSize, size);
                break;
            case MeasureSpec.EXACTLY:
                measureSize = size;
                break;
            // AT_MOST takes the whole available width.
            case MeasureSpec.AT_MOST:
                measureSize = size;
        }
        return measureSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The five 10px dividers take 50px, and the rest is split into six equal cells. Integer
        // division drops up to 5px, so widths 650 and 655 both give cellWidth 100.
        cellWidth = (getWidth() - 2 * 25) / 6;
        drawBorder(canvas);
        drawDividers(canvas);
        drawCharacters(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is derived from the width so the cells come out close to square. For example,
        // width 650 gives height 110 against a cellWidth of 100.
        int height = (width + 10) / 6;
        setMeasuredDimension(width, height);
    }
}
