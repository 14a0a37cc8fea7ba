/*
 * A bottom-anchored dialog lets the user choose which gender may take an order and who pays, then
 * writes both choices into the shared OrderCreateViewModel's order result. The choices live in one
 * CallbackData instance, and the two update methods change it while toggling the matching buttons'
 * selected flags. onViewCreated sets the defaults before wiring the click handlers. Confirm merges
 * the choices and dismisses, while cancel dismisses with nothing written.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.access.prompt.UserPrefs
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.RecipientRole
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.OrderCreateDemandDialogGirlBinding
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import org.kodein.di.TypeReference
import org.kodein.di.instance

class OrderCreateDemandDialog : DialogFragmentBuilder(R.layout.order_create_demand_dialog_girl) {

    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val binding: OrderCreateDemandDialogGirlBinding by FragmentViewBindingDelegate(
        OrderCreateDemandDialogGirlBinding::class.java, this)

    init {
        gravity(Gravity.BOTTOM).cancelable(false)
    }

    data class CallbackData(
        var gender: Gender?,
        var whoPay: RecipientRole
    )

    /**
     * A null gender means "all". whoPay starts as UNKNOWN__ so that the first
     * updateWhoPay(RECIPIENT) passes the inequality guard and sets the buttons.
     */
    private val selection = CallbackData(null, RecipientRole.UNKNOWN__)

    // 更新单选：谁来付
    private fun updateWhoPay(whoPay: RecipientRole) {
        if (selection.whoPay != whoPay) {
            selection.whoPay = whoPay
            binding.mbAa.isSelected = whoPay == RecipientRole.AA
            binding.mbTa.isSelected = whoPay == RecipientRole.RECIPIENT
        }
    }

    // 更新单选：接单性别
    private fun updateGender(gender: Gender?) {
        // Gender starts null, so a first call with null would be skipped and leave every button
        // unselected. onViewCreated therefore seeds a non-null value.
        if (selection.gender != gender) {
            selection.gender = gender
            binding.mbMan.isSelected = gender == Gender.MALE
            binding.mbWoman.isSelected = gender == Gender.FEMALE
            binding.mbAll.isSelected = gender == null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Defaults to the opposite gender: a FEMALE user gets MALE, and any other stored value,
        // null included, gets FEMALE.
        updateGender(if (UserPrefs.gender == Gender.FEMALE) Gender.MALE else Gender.FEMALE)
        binding.mbMan.setClickListener { updateGender(Gender.MALE) }
        binding.mbWoman.setClickListener { updateGender(Gender.FEMALE) }
        binding.mbAll.setClickListener { updateGender(null) }

        updateWhoPay(RecipientRole.RECIPIENT)
        binding.mbAa.setClickListener { updateWhoPay(RecipientRole.AA) }
        binding.mbTa.setClickListener { updateWhoPay(RecipientRole.RECIPIENT) }

        binding.mbSure.setClickListener {
            (orderCreateViewModel.orderResult.value ?: CreateOrderBean()).apply {
                gender = selection.gender
                whoPay = selection.whoPay
            }.let {
                orderCreateViewModel.orderResult.value = it
            }
            dismiss()
        }
        binding.mbCancel.setClickListener { dismiss() }
        // The count field is fixed at one person, so tapping it only shows a toast.
        binding.etNum.setClickListener(SingleSelectToast)
    }

    companion object {
        fun create(): OrderCreateDemandDialog {
            return OrderCreateDemandDialog()
        }
    }

    class ViewModelProperty : TypeReference<OrderCreateViewModel>()

    object SingleSelectToast : (View) -> Unit {
        override fun invoke(view: View) {
            ToastUtils.showShort("当前只可选中1人")
        }
    }
}
