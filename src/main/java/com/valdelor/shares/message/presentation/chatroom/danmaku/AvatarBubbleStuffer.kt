/*
 * Draws each danmaku item as a rounded bubble holding an avatar bitmap and a line of text, using
 * data read from a Map stored in the danmaku's tag under the keys "avatar", "content", "isMe" and
 * "avatarBg". The danmaku library calls measure to size the item, and drawDanmaku then paints it
 * at the given left/top. Both methods use the same width sum, so those formulas must change
 * together. When the "avatarBg" key is present, a wider framed-avatar layout replaces the plain
 * round avatar.
 */
package com.valdelor.shares.message.presentation.chatroom.danmaku

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint

import com.blankj.utilcode.util.SizeUtils

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer

class AvatarBubbleStuffer : BaseCacheStuffer() {
    /**
     * dp2px returns a whole number of pixels, so these sizes are rounded before they become
     * floats.
     */
    private val paddingEnd = SizeUtils.dp2px(12f).toFloat()
    private val textPadding = SizeUtils.dp2px(8f).toFloat()
    private val textSize = SizeUtils.sp2px(12f).toFloat()
    private val avatarSize = SizeUtils.dp2px(20f).toFloat()
    private val avatarBgWidth = SizeUtils.dp2px(34.26f).toFloat()
    private val margin = SizeUtils.dp2px(5f).toFloat()

    override fun drawDanmaku(
        danmaku: BaseDanmaku,
        canvas: Canvas,
        left: Float,
        top: Float,
        fromWorkerThread: Boolean,
        displayerConfig: AndroidDisplayer.DisplayerConfig?
    ) {
        // The casts below throw if the tag is not a Map or if a key is missing or holds the wrong
        // type.
        val map = danmaku.tag as Map<*, Any>
        val bitmap = map["avatar"] as Bitmap
        val content = map["content"].toString()
        val isMe = map["isMe"] as Boolean
        // Only the key's presence chooses the framed layout here. Its value is cast to a Bitmap
        // later, at the frame draw.
        val bg: Boolean = map.containsKey("avatarBg")

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.color = -872415232

        // This is the same sum as the width in measure. At 1dp = 1px, a plain bubble is 45px plus
        // the text width, and a framed one is 59px plus the text width.
        val right = left + margin + (if (!bg) avatarSize else avatarBgWidth) + paint.measureText(content) + textPadding + paddingEnd
        // The height is the avatar plus a margin above and below, so 30px at 1dp = 1px.
        val bottom = avatarSize + top + margin + margin

        // A radius of half the bubble height gives fully rounded ends.
        canvas.drawRoundRect(RectF(left, top, right, bottom), avatarSize / 2 + margin, avatarSize / 2 + margin, paint)

        // Framed items take precedence, so isMe only adds its outline when there is no frame.
        if (bg) {
            val stroke = SizeUtils.dp2px(1f).toFloat()
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = stroke
            strokePaint.color = -855914627
            canvas.drawRoundRect(RectF(left + stroke, top, right, bottom), avatarSize / 2 + margin, avatarSize / 2 + margin, strokePaint)
        } else if (isMe) {
            val stroke = SizeUtils.dp2px(1f).toFloat()
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = stroke
            strokePaint.color = -855638017
            canvas.drawRoundRect(RectF(left + stroke, top, right, bottom), avatarSize / 2 + margin, avatarSize / 2 + margin, strokePaint)
        }

        if (bg) {
            val bgBitmap = map["avatarBg"] as Bitmap
            // The frame is scaled to avatarBgWidth by avatarSize, so it is not square.
            canvas.drawBitmap(bgBitmap, null, RectF(left + margin, top + margin, left + avatarBgWidth + margin, top + avatarSize + margin), paint)
            // the avatar sits inset inside the frame bitmap
            canvas.drawBitmap(bitmap, null, RectF(left + margin + avatarSize * .5f, top + margin + avatarSize * .1f, left + margin + avatarSize * 1.2f, top + margin + avatarSize * .8f), paint)
        } else {
            canvas.drawBitmap(bitmap, null, RectF(left + margin, top + margin, left + avatarSize + margin, top + avatarSize + margin), paint)
        }
        // The text colour differs between the framed and plain layouts.
        paint.color = if (bg) -276868 else -0x1
        // text baseline is centred vertically on the avatar
        canvas.drawText(
            content,
            left + margin + textPadding + (if (bg) avatarBgWidth else avatarSize),
            (top + avatarSize / 2 - paint.fontMetrics.top / 2 - paint.fontMetrics.bottom / 2).toInt() + margin,
            paint
        )
    }

    /**
     * This uses the supplied TextPaint with the same textSize as drawDanmaku, so the text width
     * matches what gets drawn.
     */
    override fun measure(danmaku: BaseDanmaku, paint: TextPaint, fromWorkerIthread: Boolean) {
        val map = danmaku.tag as Map<*, Any?>
        val content = map["content"].toString()
        val bg = map.containsKey("avatarBg")
        paint.textSize = textSize
        danmaku.paintWidth =
            margin + paint.measureText(content) + (if (bg) avatarBgWidth else avatarSize) + textPadding + paddingEnd
        // The reported height is 2×avatarSize, while drawDanmaku fills avatarSize plus two
        // margins.
        danmaku.paintHeight = avatarSize * 2
    }

    override fun clearCaches() {

    }
}
