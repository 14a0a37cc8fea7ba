/*
 * Collects the order demand, hands it to the registered callback as one CallbackData, then closes.
 * The one-to-one and accredited flags travel in the arguments bundle. initEventAndData reads both
 * when the view is built, and updateAccredited writes the new value there as well as onto the
 * switch if the view already exists.
 */
package com.valdelor.order.create.dialog

import android.os.Bundle
import com.ralrario.base.dialog.BaseDialog
import com.valdelor.apollo.type.Gender
import com.valdelor.order.databinding.OrderCreateDemandDialogBinding

/**
 * The offline order's demand: whom (any TaTa, men or women), how many (an open order only) and
 * whether the creator stays anonymous, which needs an accredited viewer.
 */
class CreateDemandDialog : BaseDialog<OrderCreateDemandDialogBinding>() {

    data class CallbackData(val gender: Gender, val num: Int, val anonymous: Boolean)

    private var callback: ((CallbackData) -> Unit)? = null

    fun setCallback(callback: (CallbackData) -> Unit) {
        this.callback = callback
    }

    /** The anonymous switch follows the viewer's accreditation. */
    fun updateAccredited(accredited: Boolean) {
        arguments?.putBoolean(KEY_ACCREDITED, accredited)
        // Before the view exists, only the stored argument changes, and initEventAndData applies
        // it later.
        if (view != null) binding.switchMaterial.isEnabled = accredited
    }

    override fun initEventAndData() {
        val oneToOne = arguments?.getBoolean(KEY_ONE_TO_ONE) ?: false
        binding.switchMaterial.isEnabled = arguments?.getBoolean(KEY_ACCREDITED) ?: false
        binding.group.visibility = if (oneToOne) android.view.View.GONE else android.view.View.VISIBLE
        binding.inputEditText.setText("1")
        binding.button.text = "不限"
        binding.button1.text = "男性"
        binding.button2.text = "女性"
        // Choosing any user is sent as Gender.UNKNOWN.
        binding.button.setOnClickListener { answer(Gender.UNKNOWN, oneToOne) }
        binding.button1.setOnClickListener { answer(Gender.MALE, oneToOne) }
        binding.button2.setOnClickListener { answer(Gender.FEMALE, oneToOne) }
    }

    private fun answer(gender: Gender, oneToOne: Boolean) {
        // One-to-one always sends 1. Otherwise the typed count is raised to at least 1, and blank
        // or non-numeric input also gives 1, so 0 becomes 1 and 3 stays 3.
        val num = if (oneToOne) 1 else binding.inputEditText.text?.toString()?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        // With no callback set, the choice is dropped and the dialog still closes.
        callback?.invoke(CallbackData(gender, num, binding.switchMaterial.isChecked))
        dismiss()
    }

    companion object {
        private const val KEY_ONE_TO_ONE = "oneToOne"
        private const val KEY_ACCREDITED = "accredited"

        fun newInstance(oneToOne: Boolean, accredited: Boolean) = CreateDemandDialog().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_ONE_TO_ONE, oneToOne)
                putBoolean(KEY_ACCREDITED, accredited)
            }
        }
    }
}
