package com.valdelor.message.insets

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.annotation.RequiresApi

/**
 * Moves a view up with the keyboard while it slides: by the keyboard's height (deferredTypes) less
 * what the system bars (persistentTypes) already take, and back to its place at the end.
 */
@RequiresApi(Build.VERSION_CODES.R)
class ViewInsetsCallback @JvmOverloads constructor(
    private val view: View,
    private val persistentTypes: Int,
    private val deferredTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_STOP
) : WindowInsetsAnimation.Callback(dispatchMode) {

    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets {
        val keyboard = insets.getInsets(deferredTypes)
        val bars = insets.getInsets(persistentTypes)
        view.translationY = -maxOf(0, keyboard.bottom - bars.bottom).toFloat()
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        view.translationY = 0f
    }
}
