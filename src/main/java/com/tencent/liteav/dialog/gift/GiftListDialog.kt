/*
 * Lets the user pick a gift from a panel at the bottom of the screen, backed by AVCallViewModel.
 * The list from giftAll feeds both the gift area and the send button, and the send button passes
 * the selected gift to callback. When a target id is given, the button reads send or request
 * depending on "isUsed". The balance shows the query result and is then updated by the wealth
 * subscription. Tapping the title opens the recharge screen through ARouter.
 */
package com.tencent.liteav.dialog.gift

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.liteav.AVCallViewModel
import com.tencent.qcloud.tim.uikit.databinding.DialogFragmentGiftBinding
import common.graphql.api.fragment.GiftItem
import common.base.framework.effect.anim.AnimUtils
import common.base.framework.ui.mvvm.BaseVmDialog

class GiftListDialog : BaseVmDialog<AVCallViewModel, DialogFragmentGiftBinding>() {
    private var mTargetId: String? = null
    var callback: ((GiftItem) -> Unit)? = null

    init {
        setGravity(Gravity.BOTTOM).setSize(0, 300)
    }

    @SuppressLint("SetTextI18n")
    override fun initEventAndData() {
        binding.root.setBackgroundColor(Color.parseColor("#bb424242"))
        binding.tvTemporary.isVisible = false
        // This list is shared by the observer, the send handler and the post block. Only the
        // observer fills it.
        val giftList = arrayListOf<GiftItem>()
        mViewModel.giftAll().observe(this) {
            it.items.forEach { gift ->
                giftList.add(gift.gift.giftItem)
            }
            if (giftList.isNotEmpty()) {
                // An empty result leaves the gift area uninitialised. Callback is read at this
                // point, so it must be set before the gifts arrive.
                binding.inputGiftArea.init(giftList, callback)
            }
        }
        binding.btnSend.setOnClickListener {
            // Positions index giftList, the same list handed to the gift area. No selection means
            // nothing is sent.
            binding.inputGiftArea.selectedPosition?.let {
                callback?.also { call ->
                    call.invoke(giftList[it])
                }
            }
        }

        // This runs after layout, using whatever giftList holds at that moment. With six gifts,
        // the area's current measured height is written back as a fixed height. If the gifts have
        // not arrived yet, the list is empty and the height stays as it is.
        binding.inputGiftArea.post {
            // Keep the laid-out height of the gift area when there are more than five gifts
            if (giftList.size > 5) {
                val layoutParams = binding.inputGiftArea.layoutParams
                layoutParams.height = binding.inputGiftArea.height
                binding.inputGiftArea.layoutParams = layoutParams
            }
            AnimUtils.animator.play(binding.titleText, binding.btnSend)
        }
        mTargetId = arguments?.getString("mTargetId")
        // Without a target id, the button label and balance are left as they are.
        mTargetId?.let {
            // isUsed defaults to true, so a missing flag shows the send label. The == true handles
            // null arguments.
            binding.btnSend.text =
                if (arguments?.getBoolean("isUsed", true) == true) "赠送" else "索要"
            // Both sources write the same text view, so whichever emits last is shown.
            mViewModel.chatInfoQuery(it).observe(this) {
                binding.tvBalance.text = "金币余额：${it.info.wealth?.balance}"
            }
            mViewModel.viewerWealthOnChangedSubscription().observe(this) {
                binding.tvBalance.text = "金币余额：${it.data.balance}"
            }
        }

        binding.titleText.setOnClickListener {
            ARouter.getInstance().build("/my/AccountRechargeActivity").navigation()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(mTargetId: String, isUsed: Boolean) = GiftListDialog().apply {
            arguments = Bundle().apply {
                putString("mTargetId", mTargetId)
                putBoolean("isUsed", isUsed)
            }
        }
    }
}
