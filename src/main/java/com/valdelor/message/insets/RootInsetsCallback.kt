package com.valdelor.message.insets

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.annotation.RequiresApi

/**
 * Pads the chat's root by the system bars (persistentTypes) and the keyboard (deferredTypes).
 * While the keyboard slides, the keyboard part of the padding waits for the end of the animation,
 * so the views that follow the keyboard (ViewInsetsCallback) move instead of the whole root.
 */
@RequiresApi(Build.VERSION_CODES.R)
class RootInsetsCallback(
    private val persistentTypes: Int,
    private val deferredTypes: Int
) : WindowInsetsAnimation.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), View.OnApplyWindowInsetsListener {

    private var view: View? = null
    private var lastInsets: WindowInsets? = null
    private var deferring = false

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        this.view = view
        lastInsets = insets
        val types = if (deferring) persistentTypes else persistentTypes or deferredTypes
        val padding = insets.getInsets(types)
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        return WindowInsets.CONSUMED
    }

    override fun onPrepare(animation: WindowInsetsAnimation) {
        if (animation.typeMask and deferredTypes != 0) deferring = true
    }

    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets = insets

    override fun onEnd(animation: WindowInsetsAnimation) {
        if (deferring && animation.typeMask and deferredTypes != 0) {
            deferring = false
            val target = view
            val insets = lastInsets
            if (target != null && insets != null) target.dispatchApplyWindowInsets(insets)
        }
    }
}
