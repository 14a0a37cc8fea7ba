/*
 * Bottom sheet of actions on a moment's author: follow toggle, block after confirmation, report
 * and cancel. newInstance packs uid, momentID, userName and isFollow into the arguments, and
 * onViewCreated reads them back to wire each button. Follow and block go through the injected
 * ViewerViewModel and dismiss when their returned result emits. Report navigates and then
 * dismisses at once.
 */
package com.valdelor.shares.find.presentation.dynamic.more

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ext.showConfirmDialog
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.FindDynamicMoreDialogBinding
import com.valdelor.shares.find.presentation.dynamic.DynamicCircleDirections
import org.kodein.di.instance

class MoreActionsDialog : DialogFragmentBuilder(R.layout.find_dynamic_more_dialog) {
  private val binding: FindDynamicMoreDialogBinding by FragmentViewBindingDelegate(FindDynamicMoreDialogBinding::class.java, this)

  init {
    gravity(Gravity.BOTTOM)
  }

  /**
   * Resolved through Kodein's instance() from the fragment's DI context.
   */
  private val viewerViewModel: ViewerViewModel by instance()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no arguments there is nothing to wire, so the dialog closes right away.
    val args = arguments ?: run {
      dismiss()
      return
    }
    val uid = args.getString("uid") ?: return
    val momentID = args.getString("momentID") ?: return
    // userName is optional. Only uid and momentID are read as required.
    val userName = args.getString("userName")
    val isFollow = args.getBoolean("isFollow", false)
    // The top drawable follows the current follow state, and the click sends the opposite value,
    // so isFollow true requests an unfollow.
    binding.btn1.setCompoundDrawablesWithIntrinsicBounds(0, if (isFollow) 2131231360 else 2131231359, 0, 0)
    binding.btn1.setClickListener {
      // Observing with the dialog as owner ties the observer to this dialog's lifecycle.
      viewerViewModel.followUser(uid, !isFollow).observe(this) {
        dismiss()
      }
    }
    binding.btn2.setClickListener {
      // Only a result of 1 from the confirm dialog calls joinBlack. Any other result leaves this
      // sheet open.
      childFragmentManager.showConfirmDialog("提示", "确定要拉黑${userName}?", "拉黑", "取消", onResult = {
        if (it == 1) {
          viewerViewModel.joinBlack(uid, true).observe(this) {
            dismiss()
          }
        }
      })
    }
    binding.btn3.setClickListener {
      try {
        viewerViewModel.navManager.getNavController()!!.navigate(
          MainFragmentDirections.openReport(ReportableTypes.MOMENT, momentID, userName)
        )
      } catch (e: Exception) {
        // Fall back to the dynamic circle's report action if the first navigation fails
        viewerViewModel.navManager.navigateTo(
          R.id.ReportFragment, DynamicCircleDirections.toReportFragment(ReportableTypes.MOMENT, momentID, userName).arguments
        )
      }
      // Runs after either navigation path.
      dismiss()
    }
    binding.btnCancel.setClickListener {
      dismiss()
    }

  }

  companion object {
    fun newInstance(uid: String, momentID: String, userName: String?, isFollow: Boolean): MoreActionsDialog {
      val dialog = MoreActionsDialog()
      dialog.arguments = Bundle().apply {
        putString("uid", uid)
        putString("momentID", momentID)
        putString("userName", userName)
        putBoolean("isFollow", isFollow)
      }
      return dialog
    }
  }
}
