/*
 * A wrap-content popup whose content is the inflated tips layout, with a transparent background so
 * that only that layout is visible.
 */
package com.valdelor.common.meett.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import com.valdelor.common.databinding.CommonPopTipsBinding

class ComPopTips(private val context: Context) : PopupWindow(WRAP_CONTENT, WRAP_CONTENT) {

    val binding: CommonPopTipsBinding =
        CommonPopTipsBinding.inflate(LayoutInflater.from(context)).also {
            contentView = it.root
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    /**
     * Pads only the message text view, not the popup itself, so it changes the space around the
     * message inside the layout.
     */
    fun setContentPadding(l: Int, t: Int, r: Int, b: Int) {
        binding.messageText.setPadding(l, t, r, b)
    }
}
