/*
 * A bottom-anchored text-input dialog that cannot be cancelled. Its settings come from the
 * arguments Bundle built by the factory: title and subtitle, line count, length limit, hint, tips,
 * input type and whether confirm closes the dialog. When the view is created, the field is
 * configured from those arguments and the confirm button is only enabled while there is text.
 * Confirm passes the text to the listener, after checking phone-number format first when the input
 * type is phone. Cancel passes null and always dismisses. After layout, focus and the soft
 * keyboard are moved to the field with the cursor at the end.
 */
package com.valdelor.common.meett.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.databinding.CommonDialogInputBinding
import com.valdelor.common.R
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import app.access.prompt.ResourceProvider

class InputDialog : DialogFragmentBuilder(R.layout.common_dialog_input) {
    private val bindingDelegate = FragmentViewBindingDelegate(CommonDialogInputBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Gets the entered text on confirm and null on cancel, so a null argument is how the caller
     * tells that the user cancelled.
     */
    private var confirmListener: ((content: String?) -> Unit)? = null

    init {
        gravity(Gravity.BOTTOM)
        windowAnimations(0)
        cancelable(false)
    }

    fun setOnConfirmListener(listener: ((content: String?) -> Unit)?): InputDialog {
        this.confirmListener = listener
        return this
    }

    fun show(manager: androidx.fragment.app.FragmentManager) = showDialog(manager)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        arguments?.apply {
            val subTitle = getString("subTitle")
            // With no subtitle the title is shown as plain text; otherwise the title and subtitle
            // are joined in one spanned string, with the subtitle colored and scaled.
            if (subTitle.isNullOrBlank()) {
                binding.apply {
                    messageText.setText(getString("title"))
                }
            } else {
                SpanUtils.with(binding.messageText).append(getString("title", "提示"))
                    .append(subTitle)
                    .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.common_primary))
                    .setFontSize(9, true)
                    .create()
            }

            val inputTips = getString("inputTips")
            binding.tvTips.setText(inputTips)
            // An empty tips string makes the view invisible rather than gone, so its space in the
            // layout stays.
            if (inputTips.isNullOrEmpty()) {
                binding.tvTips.setHiddenAsInvisible(true)
            } else {
                binding.tvTips.showView()
            }
            // A non-empty hint also switches the field to the white input background with black
            // text and changes the dialog's gravity and margin.
            getString("inputHint")?.apply {
                if (isNotEmpty()) {
                    binding.content.hint = this
                    binding.content.setBackgroundResource(R.drawable.common_input_background)
                    binding.content.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    binding.content.setTextColor(Color.BLACK)
                    gravity(Gravity.CENTER).horizontalMargin(20)
                }
            }
            // The factory leaves this key out when inputType is null, so -1 means the field keeps
            // the input type from the layout.
            val inputType = getInt("inputType", -1)
            if (inputType != -1) {
                binding.content.inputType = inputType
            }
            // minLines and maxLines get the same value, which fixes the height; a missing key
            // reads as 0, while the factory's default is 1, which also makes the field
            // single-line.
            binding.content.minLines = getInt("line")
            binding.content.maxLines = getInt("line")
            if (getInt("line") == 1) {
                binding.content.isSingleLine = true
            }
            val maxLength = getInt("maxLength")
            // A maxLength of 0 (the factory default) or below adds no length filter.
            if (maxLength > 0) {
                binding.content.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }

            binding.content.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The button is enabled for any non-empty text, including text that is only
                    // spaces.
                    binding.mbSure.isEnabled = s?.length ?: 0 != 0
                }
            })
            val defContent = getString("defContent")
            // This is set after the watcher is attached, so the watcher sets the button's enabled
            // state from the default content.
            binding.content.setText(defContent)
            binding.mbSure.setClickListener {
                // 手机号
                if (inputType == InputType.TYPE_CLASS_PHONE) {
                    // Only the phone input type gets a format check; a failed check shows a toast
                    // and returns without calling the listener or dismissing.
                    if (!RegexUtils.isMobileExact(binding.content.text)){
                        ToastUtils.showShort("请输入正确的手机号")
                        return@setClickListener
                    }
                }

                confirmListener?.invoke(binding.content.text.toString())
                // With sureDismiss false, the dialog stays open after confirm, so the caller can
                // validate the text and close it itself.
                if (getBoolean("sureDismiss")) {
                    dismiss()
                }
            }
        }
        binding.mbCancel.setClickListener {
            confirmListener?.invoke(null)
            dismiss()
        }

        // Posted so that the focus request and keyboard run once the field has been laid out.
        binding.content.post { focusAndShowKeyboard() }
    }

    private fun focusAndShowKeyboard() {
        val editText = binding.content
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        KeyboardUtils.showSoftInput(editText)
        // Puts the cursor after any default content, so "abc" gives position 3.
        val position: Int = editText.text?.length ?: 0
        editText.setSelection(position)
    }

    companion object Factory {
        fun newInstance(
            title: String,
            line: Int = 1,
            maxLength: Int = 0,
            defContent: String? = null,
            inputHint: String? = null,
            inputTips: String? = null,
            inputType: Int? = null,
            sureDismiss: Boolean = true,
            subTitle: String? = null
        ): InputDialog {
            return InputDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("subTitle", subTitle)
                    putInt("line", line)
                    putInt("maxLength", maxLength)
                    putString("defContent", defContent)
                    putString("inputHint", inputHint)
                    putString("inputTips", inputTips)
                    putBoolean("sureDismiss", sureDismiss)
                    inputType?.apply {
                        putInt("inputType", this)
                    }
                }
            }
        }
    }
}
