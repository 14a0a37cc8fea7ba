package com.valdelor.shares.message.presentation.call.ui.luck

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.graphql.TurntableGameOptionsQuery

/**
 * The lucky wheel: holds the options, and turns until the drawn one stops at the top, then tells
 * the end listener which one it was.
 */
class LuckPanLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var data: List<TurntableGameOptionsQuery.ChatTurntableGameOption>? = null
        private set

    var isAnimating: Boolean = false
        private set

    private var animationEndListener: ((Int, TurntableGameOptionsQuery.ChatTurntableGameOption?) -> Unit)? = null

    fun setData(options: MutableList<TurntableGameOptionsQuery.ChatTurntableGameOption>) {
        data = options
        children().forEach { (it as? RotatePan)?.setNames(options.map { option -> option.name }) }
    }

    fun setAnimationEndListener(listener: (Int, TurntableGameOptionsQuery.ChatTurntableGameOption?) -> Unit) {
        animationEndListener = listener
    }

    /** Turns the wheel three rounds and stops with the option at index on top. */
    fun highlight(index: Int) {
        val options = data ?: return
        if (options.isEmpty()) return
        val pan = children().firstOrNull { it is RotatePan } ?: this
        val sector = 360f / options.size
        isAnimating = true
        ObjectAnimator.ofFloat(pan, "rotation", 0f, 360f * 3 - index * sector).apply {
            duration = 2000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    animationEndListener?.invoke(index, options.getOrNull(index))
                }
            })
            start()
        }
    }

    private fun children() = (0 until childCount).map { getChildAt(it) }
}
