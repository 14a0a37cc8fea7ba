/*
 * Shows a one-line notice above the messages. The layout hides itself when the text is empty or
 * the close button is pressed.
 */
package com.valdelor.shares.message.presentation.chat.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.valdelor.shares.databinding.ChatNoticeLayoutBinding

/**
 * A one-line notice above the messages; its close button hides it.
 */
class NoticeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ChatNoticeLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Closing only hides the layout; the next setContent with text shows it again.
        binding.btnClose.setOnClickListener { visibility = View.GONE }
    }

    val content: TextView get() = binding.noticeContent
    val btnClose: View get() = binding.btnClose

    fun setContent(text: CharSequence?) {
        binding.noticeContent.text = text
        // Both null and "" hide the layout, so clearing the notice also removes its space.
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
