package com.valdelor.message.insets

import android.os.Build
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.widget.EditText
import androidx.annotation.RequiresApi

/** Gives the text box the focus when the keyboard has come up, and takes it away when it has gone. */
@RequiresApi(Build.VERSION_CODES.R)
class EditTextInsetsCallback(private val editText: EditText) :
    WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP) {

    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets = insets

    override fun onEnd(animation: WindowInsetsAnimation) {
        if (animation.typeMask and WindowInsets.Type.ime() == 0) return
        val shown = editText.rootWindowInsets?.isVisible(WindowInsets.Type.ime()) == true
        if (shown) editText.requestFocus() else editText.clearFocus()
    }
}
