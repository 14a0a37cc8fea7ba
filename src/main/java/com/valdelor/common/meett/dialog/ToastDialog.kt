/*
 * A confirmation dialog with a title, message, an optional cancel button, a close button and an
 * optional check toggle. The outcome goes to a single Int listener: 0 for cancel, 1 for confirm, 2
 * for close and 3 for confirm with the check selected. The Builder collects settings, writes them
 * into the arguments Bundle and can show the dialog at once. When the view is created, those
 * arguments fill the views. The message property can also be set directly, and updates the visible
 * text if the dialog is showing.
 */
package com.valdelor.common.meett.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.databinding.BaseDialogToastBinding
import com.valdelor.common.R
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone

class ToastDialog : DialogFragmentBuilder(R.layout.base_dialog_toast) {
    private val bindingDelegate = FragmentViewBindingDelegate(BaseDialogToastBinding::class.java, this)
    private val binding by bindingDelegate

    init {
        horizontalMargin(30)
    }

    private var resultListener: ((result: Int) -> Unit)? = null

    /**
     * If set before the view exists, the value is kept and takes priority over the message in the
     * arguments; while visible, it updates the subtitle at once.
     */
    var message: String = ""
        set(value) {
            field = value
            if (isVisible) {
                binding.subtitleText.setText(value)
            }
        }

    fun setResultListener(listener: ((result: Int) -> Unit)?): ToastDialog {
        resultListener = listener
        return this
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        arguments?.apply {
            // The argument message is only used when nothing was assigned to the message property
            // beforehand.
            if (message == "") {
                message = getString("message", "")
            }
            binding.apply {
                titleText.setText(getString("title", ""))
                subtitleText.gravity = getInt("gravity", Gravity.CENTER)
                val cancelText = getString("cancelText", "")
                mbCancel.setText(cancelText)
                mbSure.setText(getString("sureText", ""))
                // A non-cancelable dialog hides the close button as invisible rather than gone, so
                // the layout keeps its space.
                btnClose.visibility =
                    if (getBoolean("isCancelable", true)) View.VISIBLE else View.INVISIBLE
                // The cancel button only appears when cancel text was given; the Builder's default
                // empty text removes it.
                mbCancel.visibility = if (cancelText.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val checkText = getString("checkText", "")
                // The check toggle is removed when its text is blank, and then it can never be
                // selected, so confirm always reports 1.
                check.setShownOrGone(!checkText.isBlank())
                check.setText(checkText)
            }
        }
        binding.apply {
            subtitleText.setText(message)
            check.setClickListener(ToggleSelectListener)
            // Close dismisses before calling the listener with 2, while the other buttons call the
            // listener first and dismiss afterwards.
            btnClose.setClickListener {
                dismiss()
                resultListener?.invoke(2)
            }
            mbSure.setClickListener {
                if (check.isSelected) {
                    resultListener?.invoke(3)
                } else {
                    resultListener?.invoke(1)
                }
                dismiss()
            }
            mbCancel.setClickListener {
                resultListener?.invoke(0)
                dismiss()
            }
        }

    }

    /**
     * A single shared object; the selected state it flips is stored on each view, so several
     * dialogs don't interfere with each other.
     */
    private object ToggleSelectListener : (View) -> Unit {
        override fun invoke(view: View) {
            view.isSelected = !view.isSelected
        }
    }

    /**
     * Defaults give a dialog with the default title, an empty message, a default confirm text, no
     * cancel button and no check toggle.
     */
    class Builder(
        private var title: String = "提示",
        private var message: String = "",
        private var sureText: String = "确定",
        private var cancelText: String = "",
        private var cancelable: Boolean = true,
        private var gravity: Int = Gravity.CENTER,
        private var checkText: String = "",
        private var listener: ((Int) -> Unit)? = null
    ) {

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setSureText(sureText: String): Builder {
            this.sureText = sureText
            return this
        }

        fun setCancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun setCheckText(checkText: String): Builder {
            this.checkText = checkText
            return this
        }

        fun setListener(listener: ((Int) -> Unit)?): Builder {
            this.listener = listener
            return this
        }

        fun build(fragmentManager: FragmentManager? = null): ToastDialog {
            val toastDialog = ToastDialog()
            toastDialog.arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("sureText", sureText)
                putString("cancelText", cancelText)
                putBoolean("isCancelable", cancelable)
                putInt("gravity", gravity)
                putString("checkText", checkText)
                // A title longer than 6 characters with no message is shown as the message under
                // the default title: the title "Network unavailable" with message "" ends up as
                // the message.
                if (title.length > 6 && message.isEmpty()) {
                    putString("message", title)
                    putString("title", "提示")
                }
            }
            // Also turns off the dialog's own cancelability, to match the close button being
            // hidden in onViewCreated.
            if (!cancelable) {
                toastDialog.cancelable(false)
            }
            toastDialog.setResultListener(listener)
            // With a manager the dialog is shown at once; without one the caller must show the
            // returned dialog.
            fragmentManager?.let { toastDialog.showDialog(it) }

            return toastDialog
        }

    }
}
