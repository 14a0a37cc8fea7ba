/*
 * Counts overlapping loading requests so that one LoadingProgressDialog appears on the first show
 * and is dismissed only after hide has been called as many times as show. pendingCount and dialog
 * are state shared by every caller of this singleton. showInFragment and showInActivity only
 * choose a fragment manager for show. When the dialog itself is dismissed, onDismiss resets the
 * count to zero.
 */
package com.valdelor.shares.app.di

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.ui.loading.LoadingProgressDialog
import java.util.concurrent.atomic.AtomicInteger

object LoadingDialogManager {

    private var dialog: LoadingProgressDialog? = null

    private val pendingCount = AtomicInteger(0)

    val loadingState = MutableLiveData<Boolean>()

    fun showInFragment(
        fragment: Fragment,
        canceledOnTouchOutside: Boolean = true,
        message: String? = null,
    ) {
        val fragmentManager = fragment.childFragmentManager
        show(fragmentManager, canceledOnTouchOutside, message)
    }

    fun showInActivity(
        fragmentActivity: FragmentActivity,
        canceledOnTouchOutside: Boolean = true,
        message: String? = null,
    ) {
        val fragmentManager = fragmentActivity.supportFragmentManager
        show(fragmentManager, canceledOnTouchOutside, message)
    }

    fun show(
        fm: FragmentManager,
        canceledOnTouchOutside: Boolean,
        message: String?,
    ) {
        // 增加请求计数
        pendingCount.incrementAndGet()
        // 只有在第一个请求且 Dialog 未显示时才创建并显示
        if (pendingCount.get() == 1) {
            if (dialog?.isVisible != true) {
                dialog = LoadingProgressDialog.newInstance(canceledOnTouchOutside, message)
                val current = dialog
                // Comparing identity against current means a dismiss callback from an older dialog
                // cannot reset the count or clear a newer dialog.
                dialog?.onDismissListener { if (dialog === current) onDismiss(it) }
                dialog?.showDialog(fm)
            }
        }
    }

    /**
     * 隐藏加载中状态
     *
     * 每次调用请求计数减 1，当计数为 0 时销毁 Dialog。
     */
    fun hide() {
        // 减少请求计数
        if (pendingCount.get() > 0) {
            // The guard keeps the count from going below zero when hide is called more often than
            // show.
            pendingCount.decrementAndGet()
        }
        // 当所有请求都已经结束时，隐藏/销毁 Dialog
        if (pendingCount.get() > 0) {
            return
        }
        // The dialog reference is cleared whether or not dismiss throws.
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            dialog = null
        } finally {
            dialog = null
        }

    }

    /**
     * Dialog 关闭时重置状态。
     */
    private fun onDismiss(dialogInterface: DialogInterface) {
        // 重置请求计数
        pendingCount.set(0)
        // The count is set to zero rather than decremented, so hide calls still pending for this
        // dialog find the count at zero.
        dialog = null
    }
}
