/*
 * Shows a one-line message with the wheel game's result, built from the prize text and two flags,
 * and closes when its root view is tapped.
 */
package com.tencent.liteav.dialog.game

import android.os.Bundle
import com.common.base.dialog.binding.BaseBindingDialog
import com.tencent.qcloud.tim.uikit.databinding.DialogGameLuckResultBinding

class LuckGameResultDialog : BaseBindingDialog<DialogGameLuckResultBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(luckyStr: String, isSelf: Boolean, isGift: Boolean): LuckGameResultDialog = LuckGameResultDialog().apply {
            arguments = Bundle().apply {
                putString("luckyStr", luckyStr)
                putBoolean("isSelf", isSelf)
                putBoolean("isGift", isGift)
            }
        }
    }

    override fun initEventAndData() {
        val isSelf = arguments?.getBoolean("isSelf") ?: false
        val isGift = arguments?.getBoolean("isGift") ?: false
        // isSelf chooses between this side's and the other side's wording, and isGift chooses
        // between gift and action wording, giving four texts. luckyStr is quoted inside each one,
        // and a missing flag reads as false.
        if (isSelf) {
            if (isGift) {
                binding.tvResult.text = "送给对方一个“${arguments?.getString("luckyStr")}”礼物"
            } else {
                binding.tvResult.text = "抽中让对方“${arguments?.getString("luckyStr")}”"
            }
        } else {
            if (isGift) {
                binding.tvResult.text = "收到对方一个“${arguments?.getString("luckyStr")}”礼物"
            } else {
                binding.tvResult.text = "对方抽中让你“${arguments?.getString("luckyStr")}”"
            }
        }
        binding.root.setOnClickListener { dismiss() }
    }
}
