package com.valdelor.shares.message.presentation.chatroom.danmaku

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint

import com.blankj.utilcode.util.z

import h.a.a.b.a.d_2
import h.a.a.b.a.r.a.a_2
import h.a.a.b.a.r.b_2

class AvatarBubbleStuffer : b_2() {
    private val paddingEnd = z.a(12f).toFloat()
    private val textPadding = z.a(8f).toFloat()
    private val textSize = z.b(12f).toFloat()
    private val avatarSize = z.a(20f).toFloat()
    private val avatarBgWidth = z.a(34.26f).toFloat()
    private val margin = z.a(5f).toFloat()

    override fun c(
        danmaku: d_2,
        canvas: Canvas,
        left: Float,
        top: Float,
        fromWorkerThread: Boolean,
        displayerConfig: a_2?
    ) {
        // Unchecked casts: a missing or non-Bitmap "avatar", or a missing "isMe", throws here. A
        // missing "content" is drawn as the text "null".
        val map = danmaku.e as Map<*, Any>
        val bitmap = map["avatar"] as Bitmap
        val content = map["content"].toString()
        val isMe = map["isMe"] as Boolean
        // Only the key's presence selects the framed layout, but its value is later cast to
        // Bitmap, so it must hold one.
        val bg: Boolean = map.containsKey("avatarBg")

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.color = -872415232

        // Example: margin 5, avatar width 20, text 40, textPadding 8 and paddingEnd 12 give right
        // = left + 85.
        val right = left + margin + (if (!bg) avatarSize else avatarBgWidth) + paint.measureText(content) + textPadding + paddingEnd
        val bottom = avatarSize + top + margin + margin

        // The radius is half the bubble height (avatarSize + 2 * margin), so both ends are fully
        // round.
        canvas.drawRoundRect(RectF(left, top, right, bottom), avatarSize / 2 + margin, avatarSize / 2 + margin, paint)

        // The frame outline takes precedence, so isMe has no effect on the outline when "avatarBg"
        // is present.
        if (bg) {
            val stroke = z.a(1f).toFloat()
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = stroke
            strokePaint.color = -855914627
            canvas.drawRoundRect(RectF(left + stroke, top, right, bottom), avatarSize / 2 + margin, avatarSize / 2 + margin, strokePaint)
        } else if (isMe) {
            val stroke = z.a(1f).toFloat()
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = stroke
            strokePaint.color = -855638017
            canvas.drawRoundRect(RectF(left + stroke, top, right, bottom), avatarSize / 2 + margin, avatarSize / 2 + margin, strokePaint)
        }

        if (bg) {
            val bgBitmap = map["avatarBg"] as Bitmap
            canvas.drawBitmap(bgBitmap, null, RectF(left + margin, top + margin, left + avatarBgWidth + margin, top + avatarSize + margin), paint)
            // the avatar sits inset inside the frame bitmap
            canvas.drawBitmap(bitmap, null, RectF(left + margin + avatarSize * .5f, top + margin + avatarSize * .1f, left + margin + avatarSize * 1.2f, top + margin + avatarSize * .8f), paint)
        } else {
            canvas.drawBitmap(bitmap, null, RectF(left + margin, top + margin, left + avatarSize + margin, top + avatarSize + margin), paint)
        }
        paint.color = if (bg) -276868 else -0x1
        // text baseline is centred vertically on the avatar
        canvas.drawText(
            content,
            left + margin + textPadding + (if (bg) avatarBgWidth else avatarSize),
            (top + avatarSize / 2 - paint.fontMetrics.top / 2 - paint.fontMetrics.bottom / 2).toInt() + margin,
            paint
        )
    }

    override fun d(danmaku: d_2, paint: TextPaint, fromWorkerIthread: Boolean) {
        val map = danmaku.e as Map<*, String>
        val content = map["content"]
        val bg = map.containsKey("avatarBg")
        // Uses the same textSize as c, so the measured text width matches the drawn text.
        paint.textSize = textSize
        danmaku.o =
            paint.measureText(content) + (if (bg) avatarBgWidth else avatarSize) + textPadding + paddingEnd
        danmaku.p = avatarSize * 2
    }

    override fun a() {

    }
}
