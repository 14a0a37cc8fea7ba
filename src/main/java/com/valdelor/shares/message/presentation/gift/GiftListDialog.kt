/*
 * Shows a bottom dialog of gifts with the viewer's coin balance and buttons to send or recharge.
 * Three sources feed it: the chat state supplies the gift list, and the viewer state supplies the
 * wallet coins. The call's chargeAmount is subtracted from those coins, and the balance text is
 * redrawn whenever either value changes. Before sending, the code checks that the coins left after
 * the selected gift still reach callViewModel.chargeInterval; if not, it offers a recharge dialog
 * instead of calling sendGiftMutation. newInstance stores the isUsed flag that picks the send
 * button's label.
 */
package com.valdelor.shares.message.presentation.gift

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import app.ext.showConfirmDialog
import app.graphql.fragments.GiftItem
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.DialogFragmentGiftBinding
import com.valdelor.shares.message.presentation.call.trtc.TrtcCallViewModel
import com.valdelor.shares.message.presentation.chat.ChatViewModel
import com.valdelor.shares.profile.presentation.account.recharge.RechargeDialog
import org.kodein.di.instance
import java.util.ArrayList

class GiftListDialog : DialogFragmentBuilder(R.layout.dialog_fragment_gift) {
    private val binding: DialogFragmentGiftBinding by FragmentViewBindingDelegate(
        DialogFragmentGiftBinding::class.java, this
    )
    private val tag = "GiftListDialog"
    private val userViewModel: ViewerViewModel by instance()
    private val wealthObserver = Observer<ViewerViewModel.ViewState> { onWealthChanged(it) }
    private val callViewModel: TrtcCallViewModel by instance()
    private val chatViewModel: ChatViewModel by instance()
    private val chatObserver = Observer<ChatViewModel.ViewState> { onChatChanged(it) }

    companion object {
        fun newInstance(isUsed: Boolean): GiftListDialog {
            val dialog = GiftListDialog()
            val bundle = Bundle()
            bundle.putBoolean("isUsed", isUsed)
            dialog.arguments = bundle
            return dialog
        }
    }

    init {
        // The dialog is anchored at the bottom, and 300 is in dp, converted to pixels before it is
        // passed to size.
        gravity(Gravity.BOTTOM).size(0, SizeUtils.dp2px(300F))
    }

    /**
     * Takes each videoChatGiftAll entry's GiftItem fragment. An empty result is not bound, so the
     * gifts already shown stay in place.
     */
    private fun onChatChanged(viewState: ChatViewModel.ViewState) {
        viewState.gift?.let {
            val gifts = ArrayList<GiftItem>()
            it.videoChatGiftAll.forEach {
                gifts.add(it.fragments.giftItem)
            }
            if (gifts.isNotEmpty())
                binding.inputGiftArea.bindGifts(gifts)
        }
    }

    /**
     * Runs for each new chargeAmount and uses the last known wallet coins, or 0 when unknown.
     * Coins of 100 with a cost of 30 show 70, while coins of 20 with a cost of 30 give -10 and
     * leave the previous text unchanged.
     */
    private fun onCallCostChanged(integer: Int) {
        val coin = userViewModel.liveState.value?.viewerWealth?.coin
        val balance = (coin ?: 0) - integer
        Log.d(
            tag,
            "callCost: ${userViewModel.liveState.value?.viewerWealth?.coin}||$integer||$balance"
        )
        if (balance >= 0) {
            SpanUtils.with(binding.tvBalance).appendLine("你的金币余额：")
                .setFontSize(12, true)
                .append(balance.toString())
                .setFontSize(13, true)
                .setBold()
                .create()
        }
    }

    /**
     * Does the same calculation as onCallCostChanged but is triggered by wallet updates and treats
     * a missing charge amount as 0. This way the text follows whichever value changed last.
     */
    private fun onWealthChanged(viewState: ViewerViewModel.ViewState) {
        viewState.viewerWealth?.run {
            val balance = this.coin - (callViewModel.chargeAmount.value ?: 0)
            Log.d(
                tag,
                "viewerWealth: ${this.coin}||${callViewModel.chargeAmount.value}||$balance"
            )
            if (balance >= 0) {
                SpanUtils.with(binding.tvBalance).appendLine("你的金币余额：")
                    .setFontSize(12, true)
                    .append(balance.toString()).setFontSize(13, true)
                    .setBold()
                    .create()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(Color.parseColor("#bb424242"))
        binding.tvTemporary.visibility = View.GONE
        binding.btnSend.setClickListener {
            // An unknown wallet makes the available coins 0; otherwise the current call charge is
            // deducted first.
            val walletBalance = userViewModel.liveState.value?.viewerWealth?.coin
            val finalCoin = if (walletBalance == null) {
                0
            } else {
                val callBalance = (callViewModel.chargeAmount.value ?: 0)
                walletBalance - callBalance
            }
            val index = binding.inputGiftArea.getSelectedPosition()
            // Nothing happens when no gift is selected.
            index?.run {
                val gift = binding.inputGiftArea.gifts?.get(this)
                // A null gift is priced at 30 coins. Example: 100 available coins, a 50-coin gift
                // and a chargeInterval of 60 leave 50 < 60, so the recharge prompt appears instead
                // of sending.
                if (finalCoin - (gift?.coin ?: 30) < callViewModel.chargeInterval) {
                    mActivity.supportFragmentManager.showConfirmDialog(
                        title = "提示",
                        message = "你的金币余额不足",
                        sureText = "充值",
                        cancelText = "取消",
                        cancelable = false,
                        onResult = { which ->
                            // 1 is the confirm (recharge) button
                            if (which == 1) {
                                val rechargeDialog = RechargeDialog()
                                rechargeDialog.showDialog(mActivity.supportFragmentManager)
                            }
                        }
                    )
                } else {
                    // The mutation receives the selected position, not the gift itself.
                    chatViewModel.sendGiftMutation(this, true)
                }
            }
        }
        // When arguments exist but lack the key, the default of true shows 赠送. A dialog with no
        // arguments at all compares null with true and shows 索要.
        binding.btnSend.text = if (arguments?.getBoolean("isUsed", true) == true) "赠送" else "索要"
        binding.btnPay.setClickListener {
            val rechargeDialog = RechargeDialog()
            // Unlike the low-balance prompt, which uses the activity's fragment manager, this
            // recharge dialog is shown through the child fragment manager.
            rechargeDialog.showDialog(childFragmentManager)
        }
        observeSafely(userViewModel.liveState, wealthObserver)
        observeSafely(chatViewModel.liveState, chatObserver)
        chatViewModel.refresh()
        // This is observed with the view lifecycle owner, so the subscription ends when the
        // dialog's view is destroyed.
        callViewModel.chargeAmount.observe(viewLifecycleOwner) {
            onCallCostChanged(it)
        }
    }
}
