/*
 * Bottom-anchored comment entry dialog with window animations set to 0. newInstance stores an
 * optional hint in the arguments and onViewCreated applies it. The send button is enabled only
 * while the text is not blank, and after layout the field takes focus and the keyboard opens. Send
 * passes the trimmed text to the setOnSend callback and then dismisses.
 */
package com.valdelor.shares.find.presentation.dynamic.comment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.FindDynamicCommentDialogBinding

class CommentInputDialog : DialogFragmentBuilder(R.layout.find_dynamic_comment_dialog) {
  private val binding: FindDynamicCommentDialogBinding by FragmentViewBindingDelegate(FindDynamicCommentDialogBinding::class.java, this)

  init {
    gravity(Gravity.BOTTOM)
    windowAnimations(0)
  }

  private var onSend: ((String) -> Unit)? = null
  fun setOnSend(listener: ((String) -> Unit)?): CommentInputDialog {
    onSend = listener
    return this
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A null or blank hint leaves the layout's own hint in place.
    arguments?.getString("inputHint")?.takeIf { it.isNotBlank() }?.also {
      binding.contentInput.hint = it
    }
    binding.contentInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      override fun afterTextChanged(s: Editable?) {
        // Whitespace-only input such as "   " counts as blank, so send stays disabled. The
        // starting state comes from the layout, because this runs only when the text changes.
        binding.sendBtn.isEnabled = !(s.isNullOrBlank())
      }
    })
    binding.sendBtn.setClickListener {
      // Surrounding whitespace is removed, so "  hi " is sent as "hi".
      onSend?.invoke(binding.contentInput.text.toString().trim())
      dismiss()
    }
    // Posting runs the focus and keyboard request after the current pass instead of inside
    // onViewCreated.
    binding.contentInput.post {
      focusInputAndShowKeyboard()
    }
  }

  private fun focusInputAndShowKeyboard() {
    binding.contentInput.apply {
      isFocusable = true
      isFocusableInTouchMode = true
      requestFocus()
      KeyboardUtils.showSoftInput(mActivity)
      // Puts the cursor after any existing text, or at 0 when the field is empty.
      setSelection(text?.toString()?.length ?: 0)
    }
  }

  companion object {
    fun newInstance(inputHint: String? = null): CommentInputDialog {
      val dialog = CommentInputDialog()
      dialog.arguments = Bundle().apply {
        putString("inputHint", inputHint)
      }
      return dialog
    }
  }
}
