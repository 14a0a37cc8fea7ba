package com.valdelor.order.create.dialog

import android.os.Bundle
import com.ralrario.base.dialog.BaseDialog
import com.valdelor.apollo.type.Gender
import com.valdelor.order.databinding.OrderCreateDemandDialogVideoBinding

/**
 * The video order's demand: whom the call is for (any TaTa, a man or a woman) and whether the
 * creator stays anonymous, which only a VIP may choose.
 */
class CreateDemandVideoDialog : BaseDialog<OrderCreateDemandDialogVideoBinding>() {

    data class CallbackData(val gender: Gender, val anonymous: Boolean) {
        fun gender(): Gender = gender

        fun isAnonymous(): Boolean = anonymous
    }

    private var callback: ((CallbackData) -> Unit)? = null

    fun setCallback(callback: (CallbackData) -> Unit) {
        this.callback = callback
    }

    override fun initEventAndData() {
        binding.switchMaterial.isEnabled = arguments?.getBoolean(KEY_ANONYMOUS) ?: false
        binding.button.text = "不限"
        binding.button1.text = "男性"
        binding.button2.text = "女性"
        binding.button.setOnClickListener { answer(Gender.UNKNOWN) }
        binding.button1.setOnClickListener { answer(Gender.MALE) }
        binding.button2.setOnClickListener { answer(Gender.FEMALE) }
    }

    private fun answer(gender: Gender) {
        callback?.invoke(CallbackData(gender, binding.switchMaterial.isChecked))
        dismiss()
    }

    companion object {
        private const val KEY_ANONYMOUS = "anonymous"

        /** anonymous: whether the anonymous switch may be turned on. */
        fun newInstance(anonymous: Boolean) = CreateDemandVideoDialog().apply {
            arguments = Bundle().apply { putBoolean(KEY_ANONYMOUS, anonymous) }
        }
    }
}
