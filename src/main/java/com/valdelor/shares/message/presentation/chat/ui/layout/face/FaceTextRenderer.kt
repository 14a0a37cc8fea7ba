package com.valdelor.shares.message.presentation.chat.ui.layout.face

import android.widget.TextView

/**
 * Puts a message's text on a bubble. Face codes such as [微笑] stay as written: the app ships no
 * face images.
 */
object FaceTextRenderer {
    fun render(textView: TextView, text: String, startInPxWidth: Boolean) {
        textView.text = text
    }
}
