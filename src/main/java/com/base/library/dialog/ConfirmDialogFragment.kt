package com.base.library.dialog

import androidx.fragment.app.FragmentManager
import com.ralrario.base.dialog.ConfirmDialog

/**
 * A confirmation with a title, a message and two buttons; [callback] is told true on the first
 * button, false on the second. Shown through the base layer's [ConfirmDialog].
 */
class ConfirmDialogFragment private constructor(private val info: Info) {

    data class Info(val title: String, val message: String, val confirmText: String, val cancelText: String?)

    var callback: ((Boolean) -> Unit)? = null

    fun show(manager: FragmentManager) {
        ConfirmDialog.newInstance(ConfirmDialog.Params(info.title, info.message, info.confirmText, info.cancelText))
            .setOnResultListener { confirmed -> callback?.invoke(confirmed) }
            .show(manager)
    }

    companion object {
        fun newInstance(info: Info): ConfirmDialogFragment = ConfirmDialogFragment(info)
    }
}
