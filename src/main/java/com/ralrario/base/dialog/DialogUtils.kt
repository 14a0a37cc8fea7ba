package com.ralrario.base.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils

/**
 * Notices shown over whatever activity is on top.
 */
object DialogUtils {

    /**
     * A one-button dialog with [title] and [content]; nothing happens when no activity is showing.
     */
    @JvmStatic
    fun showDialog(title: String, content: String, confirmText: String = "知道了", gravity: Int = Gravity.CENTER) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        ConfirmDialog.newInstance(
            ConfirmDialog.Params(title = title, message = content, confirmText = confirmText, gravity = gravity)
        ).show(activity.supportFragmentManager)
    }
}
