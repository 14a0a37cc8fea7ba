/*
 * Bottom-anchored dialog that confirms deleting a comment: the caller attaches a callback with
 * setOnConfirm, the delete button runs it and then dismisses, and cancel only dismisses.
 */
package com.valdelor.shares.find.presentation.dynamic.comment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.FindDynamicCommentDelDialogBinding

class CommentDeleteDialog : DialogFragmentBuilder(R.layout.find_dynamic_comment_del_dialog) {
  private val binding: FindDynamicCommentDelDialogBinding by FragmentViewBindingDelegate(FindDynamicCommentDelDialogBinding::class.java, this)

  init {
    gravity(Gravity.BOTTOM)
  }

  /**
   * Held only in this instance, not in arguments, so a dialog the fragment manager restores starts
   * with no callback and delete just dismisses.
   */
  private var onConfirm: (() -> Unit)? = null
  /**
   * Returns this so it can be chained after newInstance.
   */
  fun setOnConfirm(s: (() -> Unit)?): CommentDeleteDialog {
    onConfirm = s
    return this
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.btnDel.setClickListener {
      onConfirm?.invoke()
      dismiss()
    }
    binding.btnCancel.setClickListener { dismiss() }
  }


  companion object {
    fun newInstance(): CommentDeleteDialog {
      return CommentDeleteDialog()
    }
  }
}
