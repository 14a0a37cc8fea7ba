/*
 * A bottom-anchored dialog that collects an offline order's gender filter, head count and
 * anonymity flag, and writes them into OrderCreateViewModel.orderResult. onViewCreated reads
 * orderResult first: when it already has a user, the head-count input is hidden and the count is
 * later stored as 0. The gender buttons all go through updateGender, which keeps the shared
 * selection and the button highlights in step. The sure button copies selection into the order
 * bean, reassigns the LiveData and dismisses. Turning on anonymity is gated by a VIP check in
 * onAnonymousChecked.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import app.access.prompt.UserPrefs
import app.ext.showConfirmDialog
import app.ui.dialog.DialogFragmentBuilder
import androidx.navigation.ActionOnlyNavDirections
import app.ui.view.setClickListener
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.OrderCreateDemandDialogOfflineBinding
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import org.kodein.di.TypeReference
import org.kodein.di.instance

class DemandOfflineDialog : DialogFragmentBuilder(R.layout.order_create_demand_dialog_offline) {
  companion object {
    fun create(): DemandOfflineDialog {
      return DemandOfflineDialog()
    }
  }

  init {
    gravity(Gravity.BOTTOM).cancelable(false)
  }

  private val binding by FragmentViewBindingDelegate(OrderCreateDemandDialogOfflineBinding::class.java, this)

  private val orderCreateViewModel: OrderCreateViewModel by instance()
  private val viewerViewModel: ViewerViewModel by instance()

  private class OrderCreateViewModelProperty : TypeReference<OrderCreateViewModel>()
  private class ViewerViewModelProperty : TypeReference<ViewerViewModel>()

  // 在此处保存 OfflineSelection 实例
  private val selection = OfflineSelection(null, 1, false)

  /**
   * Mutable holder for the current choices. Equality and hash cover all three fields, so two
   * holders with the same gender, count and flag compare equal.
   */
  class OfflineSelection(
    var gender: Gender?,
    var pNumber: Int,
    var isAnonymous: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OfflineSelection) return false
      if (gender != other.gender) return false
      if (pNumber != other.pNumber) return false
      if (isAnonymous != other.isAnonymous) return false
      return true
    }

    override fun hashCode(): Int {
      var result = gender?.hashCode() ?: 0
      result = 31 * result + pNumber
      result = 31 * result + (if (isAnonymous) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "CallbackData(gender=$gender, pNumber=$pNumber, isAnonymous=$isAnonymous)"
    }
  }

  /**
   * Only turning the switch on is checked. If AppHelper.isFuture does not accept the viewer's
   * vipExpiredAt, the switch is turned back off and a confirm dialog is shown. Turning it off
   * fires this listener again with false, which does nothing. Only result index 1 navigates to the
   * VIP center.
   */
  private fun onAnonymousChecked(button: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      if (!AppHelper.isFuture(viewerViewModel.liveState.value?.viewerInfo?.vipExpiredAt?.toString())) {
        button.isChecked = false
        childFragmentManager.showConfirmDialog(
          title = "提示",
          message = "立即开通VIP，享有匿名下单",
          sureText = "开通会员",
          cancelText = "暂不开通",
          onResult = { index ->
            if (index == 1) {
              viewerViewModel.navManager.navigate(
                ActionOnlyNavDirections(R.id.action_to_VipCenterFragment)
              )
            }
          })
      }
    }
  }

  // 将光标移到文本末尾
  private fun restoreSelectionCursor() {
    binding.etNum.setSelection(binding.etNum.text?.toString()?.length ?: 0)
  }

  private fun updateGender(gender: Gender?) {
    // selection starts with a null gender, so the first call with MALE or FEMALE always passes
    // this check and sets the highlights.
    if (selection.gender == gender) return
    selection.gender = gender
    binding.mbMan.isSelected = gender == Gender.MALE
    binding.mbWoman.isSelected = gender == Gender.FEMALE
    binding.mbAll.isSelected = gender == null
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val res = orderCreateViewModel.orderResult.value
    // A result that already names a user hides the count group and shows v4/tv4; the sure handler
    // stores a count of 0 for this case.
    if (res?.user != null) {
      binding.groupNum.visibility = View.GONE
      binding.v4.visibility = View.VISIBLE
      binding.tv4.visibility = View.VISIBLE
    } else {
      binding.groupNum.visibility = View.VISIBLE
      binding.v4.visibility = View.GONE
      binding.tv4.visibility = View.GONE
    }
    // Preselects the opposite gender: FEMALE in UserPrefs gives MALE, and any other value, null
    // included, gives FEMALE.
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

    binding.etNum.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        // An empty field is allowed so the user can clear it and retype; on sure it counts as 1.
        if (s?.toString().isNullOrEmpty()) {
          return
        }

        val num = s?.toString()?.toInt() ?: 0
        // For example, "25" becomes "10" and "0" becomes "1". The setText call runs
        // afterTextChanged again with a value inside 1..10, so it stops after one more pass.
        if (num > 10) {
          binding.etNum.setText("10")
          ToastUtils.showShort("最多选择10人")
        } else if (num <= 0) {
          binding.etNum.setText("1")
          ToastUtils.showShort("最少选择1人")
        }
      }
    })

    binding.mbSure.setClickListener {
      // 此处在点击确定按钮后，将所有选择的信息保存到 OfflineSelection 实例中
      val num = binding.etNum.text?.toString()
      // For example, with no user, "" gives 1 and "7" gives 7; with a user, the count is 0
      // whatever the field holds.
      selection.pNumber = if (orderCreateViewModel.orderResult.value?.user != null) {
        0
      } else if (num.isNullOrEmpty()) {
        1
      } else {
        num.toInt()
      }
      selection.isAnonymous = binding.switchAnonymous.isChecked

      // A missing result gets a fresh CreateOrderBean. Assigning value back publishes the change even
      // when the same bean was updated in place.
      val orderRes = orderCreateViewModel.orderResult.value ?: CreateOrderBean()
      orderRes.gender = selection.gender
      orderRes.pNumber = selection.pNumber
      orderRes.isAnonymous = selection.isAnonymous
      orderCreateViewModel.orderResult.value = orderRes

      // 关闭弹窗
      dismiss()
    }

    binding.mbCancel.setClickListener {
      dismiss()
    }

    // Posting defers the cursor move until the view has been laid out, so it lands after any text
    // already in the field.
    binding.etNum.post {
      restoreSelectionCursor()
    }
  }
}
