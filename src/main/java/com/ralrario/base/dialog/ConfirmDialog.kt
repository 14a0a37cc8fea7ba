/*
 * Builds a confirm dialog from Params stored in the fragment arguments, which the framework
 * restores with the fragment, and fills the binding's views from them once the view exists. The
 * result listener is a plain field that any of the three setters assigns. answer() reports the
 * choice to that listener and then dismisses the dialog.
 */
package com.ralrario.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.ralrario.base.databinding.BaseDialogToastBinding

/**
 * Title, message, a confirm and an optional cancel button; the result listener gets true for
 * confirm and false for cancel or close.
 */
class ConfirmDialog : BaseDialog<BaseDialogToastBinding>() {

    data class Params(
        val title: String = "提示",
        val message: String = "",
        val confirmText: String = "确定",
        val cancelText: String? = null,
        val cancelable: Boolean = true,
        val gravity: Int = Gravity.CENTER
    )

    private var onResultListener: ((Boolean) -> Unit)? = null

    fun setCallback(listener: (Boolean) -> Unit): ConfirmDialog = setOnResultListener(listener)

    fun setListener(listener: (Boolean) -> Unit): ConfirmDialog = setOnResultListener(listener)

    fun setOnResultListener(listener: (Boolean) -> Unit): ConfirmDialog {
        onResultListener = listener
        return this
    }

    override fun setOnDismissListener(listener: () -> Unit): ConfirmDialog {
        super.setOnDismissListener(listener)
        return this
    }

    override fun initEventAndData() {
        val params = arguments?.getStringArray(KEY_TEXTS) ?: return
        // A missing flag counts as cancelable; when the flag is false, back presses and outside
        // touches do nothing and the close button is hidden.
        val cancelable = arguments?.getBoolean(KEY_CANCELABLE, true) ?: true
        isCancelable = cancelable
        binding.titleView.text = params[0]
        binding.contentView.text = params[1]
        binding.contentView.gravity = arguments?.getInt(KEY_GRAVITY, Gravity.CENTER) ?: Gravity.CENTER
        binding.cta.text = params[2]
        // May be null, because Params.cancelText defaults to null and the string array keeps that
        // null.
        val cancelText = params[3]
        // Without a cancel text the dialog has the confirm button only.
        binding.picture.visibility = if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.picture.text = cancelText
        binding.closeButton.visibility = if (cancelable) View.VISIBLE else View.GONE
        binding.cta.setOnClickListener { answer(true) }
        binding.picture.setOnClickListener { answer(false) }
        // A back press or outside touch dismisses the dialog without calling the result listener;
        // only these three buttons report a result.
        binding.closeButton.setOnClickListener { answer(false) }
    }

    private fun answer(confirmed: Boolean) {
        onResultListener?.invoke(confirmed)
        // Allows state loss, so a tap that arrives after the host has saved its state still closes
        // the dialog instead of throwing.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val KEY_TEXTS = "texts"
        private const val KEY_CANCELABLE = "cancelable"
        private const val KEY_GRAVITY = "gravity"

        @JvmStatic
        fun newInstance(params: Params): ConfirmDialog = ConfirmDialog().apply {
            arguments = Bundle().apply {
                // The order title, message, confirm, cancel is the order in which initEventAndData
                // reads indexes 0 to 3. For Params(message = "x") the array is ["提示", "x", "确定",
                // null].
                putStringArray(KEY_TEXTS, arrayOf(params.title, params.message, params.confirmText, params.cancelText))
                putBoolean(KEY_CANCELABLE, params.cancelable)
                putInt(KEY_GRAVITY, params.gravity)
            }
        }

        @JvmStatic
        fun create(params: Params): ConfirmDialog = newInstance(params)
    }
}
