/*
 * Shows a one-button notice on this activity. A null message becomes empty text, cancelText stays
 * null so ConfirmDialog hides its second button, and no result listener is set.
 */
package com.base.library.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.ralrario.base.dialog.ConfirmDialog

/**
 * A notice with one button; [textAlignment] is the message's gravity.
 */
fun FragmentActivity.showTipDialog(
    title: String,
    message: String?,
    positiveText: String = "知道了",
    textAlignment: Int = Gravity.CENTER
) {
    ConfirmDialog.newInstance(
        ConfirmDialog.Params(title = title, message = message ?: "", confirmText = positiveText, gravity = textAlignment)
    ).show(supportFragmentManager)
}
