package com.valdelor.shares.message.presentation.chat.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valdelor.shares.databinding.TitleBarLayoutBinding

/**
 * The chat screens' title bar: a back icon with an optional text on the left, the title in the
 * middle, and an icon or text on the right.
 */
class TitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = TitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val leftIcon: ImageView get() = binding.pageTitleLeftIcon
    val leftTitle: TextView get() = binding.pageTitleLeftText
    val middleTitle: TextView get() = binding.pageTitle
    val rightTitle: TextView get() = binding.pageTitleRightText
    val rightIcon: ImageView get() = binding.pageTitleRightIcon
    val leftImg: ImageView get() = binding.pageTitleLeftImg

    /** Where setTitle puts a text. */
    enum class Position { LEFT, MIDDLE, RIGHT }

    fun setTitle(text: CharSequence?, position: Position) {
        when (position) {
            Position.LEFT -> leftTitle.text = text
            Position.MIDDLE -> middleTitle.text = text
            Position.RIGHT -> rightTitle.text = text
        }
    }

    fun setLeftIcon(resId: Int) {
        binding.pageTitleLeftIcon.setImageResource(resId)
    }

    /** 0 hides the right icon. */
    fun setRightIcon(resId: Int) {
        binding.pageTitleRightIcon.setImageResource(resId)
        binding.pageTitleRightIcon.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }
}
