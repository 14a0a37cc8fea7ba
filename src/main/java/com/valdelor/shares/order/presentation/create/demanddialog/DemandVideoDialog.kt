/*
 * A bottom-anchored dialog that collects a video order's gender filter and anonymity flag and
 * hands them to a caller-supplied callback instead of writing to a view model. Callers chain
 * create() with setDialogCallback before showing it. Gender taps update the shared selection
 * through updateGender, and the anonymity switch is gated by the same VIP check as the offline
 * dialog. On sure, the switch state is copied into selection, the callback is invoked and the
 * dialog dismisses.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import app.access.prompt.UserPrefs
import app.ext.showConfirmDialog
import app.ui.dialog.DialogFragmentBuilder
import androidx.navigation.ActionOnlyNavDirections
import app.ui.view.setClickListener
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.OrderCreateDemandDialogVideoBinding
import com.valdelor.shares.order.presentation.create.video.OrderCreateVideoFragmentDirections
import org.kodein.di.TypeReference
import org.kodein.di.instance

class DemandVideoDialog : DialogFragmentBuilder(R.layout.order_create_demand_dialog_video) {
  companion object {
    fun create(): DemandVideoDialog {
      return DemandVideoDialog()
    }
  }

  init {
    gravity(Gravity.BOTTOM).cancelable(false)
  }

  /**
   * Set through setDialogCallback, which returns this for chaining. If it is still null when sure
   * is tapped, the dialog dismisses without delivering anything.
   */
  private var dialogCallback: ((VideoSelection) -> Unit)? = null
  fun setDialogCallback(dialogCallback: (VideoSelection) -> Unit): DemandVideoDialog {
    this.dialogCallback = dialogCallback
    return this
  }

  private val binding by FragmentViewBindingDelegate(OrderCreateDemandDialogVideoBinding::class.java, this)

  private val viewerViewModel: ViewerViewModel by instance()

  private class VideoViewerViewModelProperty : TypeReference<ViewerViewModel>()

  // 在此处保存 VideoSelection 实例
  private val selection = VideoSelection(null, false)

  /**
   * gender changes only through updateGender, and isAnonymous is copied from the switch on sure.
   * Equality and hash cover both fields.
   */
  class VideoSelection(
    var gender: Gender?,
    var isAnonymous: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VideoSelection) return false
      if (gender != other.gender) return false
      if (isAnonymous != other.isAnonymous) return false
      return true
    }

    override fun hashCode(): Int {
      var result = gender?.hashCode() ?: 0
      result = 31 * result + (if (isAnonymous) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "CallbackData(gender=$gender, isAnonymous=$isAnonymous)"
    }
  }

  private fun onAnonymousChecked(button: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      // If the viewer's vipExpiredAt does not pass AppHelper.isFuture, the switch is reverted and
      // a confirm dialog is shown. Only result index 1 navigates to the VIP center.
      if (!AppHelper.isFuture(viewerViewModel.liveState.value?.viewerInfo?.vipExpiredAt?.toString())) {
        button.isChecked = false
        childFragmentManager.showConfirmDialog(
          title = "提示",
          content = "立即开通VIP，享有匿名下单",
          sure = "开通会员",
          cancel = "暂不开通",
          onClick = { index ->
            if (index == 1) {
              viewerViewModel.navManager.navigate(ActionOnlyNavDirections(R.id.action_to_VipCenterFragment))
            }
          })
      }
    }
  }

  private fun updateGender(gender: Gender?) {
    // selection starts with a null gender, so the first MALE or FEMALE call always gets past this
    // check.
    if (selection.gender == gender) return
    selection.gender = gender
    binding.mbMan.isSelected = gender == Gender.MALE
    binding.mbWoman.isSelected = gender == Gender.FEMALE
    binding.mbAll.isSelected = gender == null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // FEMALE in UserPrefs preselects MALE, and every other value, null included, preselects
    // FEMALE.
    val gender = if (UserPrefs.gender == Gender.FEMALE) Gender.MALE else Gender.FEMALE
    updateGender(gender)
    binding.mbMan.setClickListener {
      updateGender(Gender.MALE)
    }

    binding.mbWoman.setClickListener {
      updateGender(Gender.FEMALE)
    }

    binding.mbAll.setClickListener {
      updateGender(null)
    }

    binding.switchAnonymous.setOnCheckedChangeListener { button, isChecked ->
      onAnonymousChecked(button, isChecked)
    }

    binding.mbSure.setClickListener {
      try {
        // 此处在点击确定按钮后，将所有选择的信息保存到 VideoSelection 实例中
        // 并通过回调返回该实例
        selection.isAnonymous = binding.switchAnonymous.isChecked

        // The callback receives the dialog's own selection object rather than a copy, with gender
        // already current from the last tap.
        dialogCallback?.invoke(selection)

        // 关闭弹窗
        dismiss()
      } catch (e: Exception) {
        // 出错时忽略，弹窗保持打开
      }
    }

    binding.mbCancel.setClickListener {
      dismiss()
    }
  }
}
