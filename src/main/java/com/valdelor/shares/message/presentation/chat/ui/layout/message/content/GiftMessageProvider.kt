/*
 * Renders a chat row summarising a call from a CallMessage parsed out of item.imMessage. It sets a
 * time header according to the gap from the previous item, the call duration, call and click coin
 * amounts, per-side gift counts and coins, and a combined spend and income text built with
 * SpanUtils. The viewer's side comes from isOwner, which combines item.isSending with
 * callMessage.senderIsPayer. Together with isSending, it selects one of four branches that decide
 * which side's gift fields fill the spend and income rows and the totals. Long clicks on
 * tv_content are registered in init and forwarded to the listener with the row position and data.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.message.data.CallMessage
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.util.TimeFormatter
import com.chad.library.adapter.base.provider.BaseItemProvider
import java.util.Date

class GiftMessageProvider(
    private val listener: MessageClickListener?
) : BaseItemProvider<MessageInfo>() {

    /**
     * Registering the id here is what lets onLongClick receive tv_content events; views that are
     * not registered never reach it.
     */
    init {
        addChildLongClickViewIds(R.id.tv_content)
    }

    override val itemViewType: Int get() {
        return 135
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_provider_gift
    }

    /**
     * Returns true for every registered view, so the long click is consumed even when listener is
     * null.
     */
    override fun onLongClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int): Boolean {
        when (view.id) {
            R.id.tv_content -> listener?.onContentLongClick(view, position, data)
        }
        return true
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        // Rows at position 0 or 1 always show the time. item.duration is read as seconds, since it
        // is multiplied by 1000 for Date, so the threshold of 300 is five minutes. For example, a
        // previous value of 1000 and a current value of 1299 hides the header, while 1300 shows
        // it. When there is no previous item, visibility is left as it was.
        if (helper.bindingAdapterPosition > 1) {
            val lastMsg = getAdapter()?.getItemOrNull(helper.bindingAdapterPosition - 1) as MessageInfo?
            if (lastMsg != null) {
                val duration = item.duration - lastMsg.duration
                if (duration >= 300) {
                    tvTime.visibility = View.VISIBLE
                    tvTime.text = TimeFormatter.formatChatTime(Date(item.duration * 1000), false)
                } else {
                    tvTime.visibility = View.GONE
                }
            }
        } else {
            tvTime.visibility = View.VISIBLE
            tvTime.text = TimeFormatter.formatChatTime(Date(item.duration * 1000), false)
        }

        // If the message cannot be parsed, binding ends after the time header has been set.
        val callMessage = CallMessage.parse(item.imMessage) ?: return

        // true when the current user is the paying side of the call
        val isOwner = if (item.isSending) {
            callMessage.senderIsPayer
        } else {
            callMessage.senderIsPayer.not()
        }

        // The duration is widened to Long before formatting. The payer sees call cost and the
        // other side sees call income; for example, cost 100 and income 80 show 100 to the payer.
        helper.setText(R.id.tv_duration, TimeFormatter.formatDuration(callMessage.duration.toLong()))
        helper.setText(
            R.id.tv_spend_coins,
            "${if (isOwner) callMessage.callCost else callMessage.callIncome}金币"
        )

        // These three groups are hidden on every bind, and nothing later in convert shows them
        // again.
        helper.setGone(R.id.gp_spend_details, true)
        helper.setGone(R.id.gp_given_details, true)
        helper.setGone(R.id.gp_income_details, true)

        // A zero click count hides all three click views. Otherwise they are shown with the count
        // and, as with the call amount, the click cost for the payer or the click income for the
        // other side.
        if (callMessage.clickCount == 0) {
            helper.setGone(R.id.tv_click_count_title, true)
            helper.setGone(R.id.tv_click_count, true)
            helper.setGone(R.id.tv_spend_coins_by_click, true)
        } else {
            helper.setVisible(R.id.tv_click_count_title, true)
            helper.setVisible(R.id.tv_click_count, true)
            helper.setVisible(R.id.tv_spend_coins_by_click, true)
            helper.setText(R.id.tv_click_count, "x${callMessage.clickCount}次")
            helper.setText(
                R.id.tv_spend_coins_by_click,
                "${if (isOwner) callMessage.clickCost else callMessage.clickIncome}" + "金币"
            )
        }

        // The two labels swap with isOwner, so the same spend and income views carry opposite
        // labels for payer and non-payer.
        if (isOwner) {
            helper.setText(R.id.tv_spend_gift, "送礼物")
            helper.setText(R.id.tv_income_gift, "收礼物")
        } else {
            helper.setText(R.id.tv_spend_gift, "收礼物")
            helper.setText(R.id.tv_income_gift, "送礼物")
        }

        val tvGiftDetails = helper.getView<TextView>(R.id.tv_gift_details)
        // Every branch below appends into spu, and create() at the end applies the result to
        // tvGiftDetails. If no branch appends anything, the view is set from an empty builder.
        val spu = SpanUtils.with(tvGiftDetails)

        // The four branches split on isOwner and isSending. In each one, a gift row is hidden when
        // its count is zero; otherwise the branch chooses which side's count and coin field fill
        // it.
        if (isOwner) {
            if (item.isSending) {
                if (callMessage.senderGiftCount == 0) {
                    helper.setGone(R.id.tv_spend_gift, true)
                    helper.setGone(R.id.tv_spend_gift_count, true)
                    helper.setGone(R.id.tv_spend_gift_coins, true)
                } else {
                    helper.setVisible(R.id.tv_spend_gift, true)
                    helper.setVisible(R.id.tv_spend_gift_count, true)
                    helper.setVisible(R.id.tv_spend_gift_coins, true)
                    helper.setText(R.id.tv_spend_gift_count, "x${callMessage.senderGiftCount}件")
                    helper.setText(R.id.tv_spend_gift_coins, "${callMessage.senderGiftCost}金币")
                }

                if (callMessage.receiverGiftCount == 0) {
                    helper.setGone(R.id.tv_income_gift, true)
                    helper.setGone(R.id.tv_income_gift_count, true)
                    helper.setGone(R.id.tv_income_gift_coins, true)
                } else {
                    helper.setVisible(R.id.tv_income_gift, true)
                    helper.setVisible(R.id.tv_income_gift_count, true)
                    helper.setVisible(R.id.tv_income_gift_coins, true)
                    helper.setText(R.id.tv_income_gift_count, "x${callMessage.receiverGiftCount}件")
                    helper.setText(R.id.tv_income_gift_coins, "${callMessage.senderGiftIncome}金币")
                }

                // Payer total is call cost plus click cost plus own gift cost, for example 100 +
                // 20 + 30 = 150. The income part follows spu.appendLine() only when it is above zero. It
                // stands alone when there is no spend. If both are zero, nothing is appended.
                if (callMessage.callCost + callMessage.clickCost + callMessage.senderGiftCost > 0) {
                    spu.append("总消费   ${callMessage.callCost + callMessage.clickCost + callMessage.senderGiftCost} 金币")

                    if (callMessage.senderGiftIncome > 0) {
                        spu.appendLine()
                        spu.append("总收益   ${callMessage.senderGiftIncome} 金币")
                    }
                } else if (callMessage.senderGiftIncome > 0) {
                    spu.append("总收益   ${callMessage.senderGiftIncome} 金币")

                }
            } else {
                // For a payer viewing a received message, the spend row uses the receiver gift
                // count and cost, and the income row uses the sender gift count. The totals add
                // receiverGiftCost to the call and click cost.
                if (callMessage.receiverGiftCount == 0) {
                    helper.setGone(R.id.tv_spend_gift, true)
                    helper.setGone(R.id.tv_spend_gift_count, true)
                    helper.setGone(R.id.tv_spend_gift_coins, true)
                } else {
                    helper.setVisible(R.id.tv_spend_gift, true)
                    helper.setVisible(R.id.tv_spend_gift_count, true)
                    helper.setVisible(R.id.tv_spend_gift_coins, true)
                    helper.setText(R.id.tv_spend_gift_count, "x${callMessage.receiverGiftCount}件")
                    helper.setText(R.id.tv_spend_gift_coins, "${callMessage.receiverGiftCost}金币")
                }
                if (callMessage.senderGiftCount == 0) {
                    helper.setGone(R.id.tv_income_gift, true)
                    helper.setGone(R.id.tv_income_gift_count, true)
                    helper.setGone(R.id.tv_income_gift_coins, true)
                } else {
                    helper.setVisible(R.id.tv_income_gift, true)
                    helper.setVisible(R.id.tv_income_gift_count, true)
                    helper.setVisible(R.id.tv_income_gift_coins, true)
                    helper.setText(R.id.tv_income_gift_count, "x${callMessage.senderGiftCount}件")
                    helper.setText(R.id.tv_income_gift_coins, "${callMessage.receiverGiftIncome}金币")
                }

                // For example, callCost 100, clickCost 20, receiverGiftCost 0 and
                // receiverGiftIncome 15 give a spend line of 120, then a new line with income 15.
                if (callMessage.callCost + callMessage.clickCost + callMessage.receiverGiftCost > 0) {
                    spu.append("总消费   ${callMessage.callCost + callMessage.clickCost + callMessage.receiverGiftCost} 金币")

                    if (callMessage.receiverGiftIncome > 0) {
                        spu.appendLine()
                        spu.append("总收益   ${callMessage.receiverGiftIncome} 金币")
                    }
                } else if (callMessage.receiverGiftIncome > 0) {
                    spu.append("总收益   ${callMessage.receiverGiftIncome} 金币")

                }
            }
        } else {
            // For the non-payer, the totals lead with income instead of spend. In the sending
            // case, the sender's gift fields feed those totals.
            if (item.isSending) {
                if (callMessage.receiverGiftCount == 0) {
                    helper.setGone(R.id.tv_spend_gift, true)
                    helper.setGone(R.id.tv_spend_gift_count, true)
                    helper.setGone(R.id.tv_spend_gift_coins, true)
                } else {
                    helper.setVisible(R.id.tv_spend_gift, true)
                    helper.setVisible(R.id.tv_spend_gift_count, true)
                    helper.setVisible(R.id.tv_spend_gift_coins, true)
                    helper.setText(R.id.tv_spend_gift_count, "x${callMessage.receiverGiftCount}件")
                    helper.setText(R.id.tv_spend_gift_coins, "${callMessage.senderGiftIncome}金币")
                }

                if (callMessage.senderGiftCount == 0) {
                    helper.setGone(R.id.tv_income_gift, true)
                    helper.setGone(R.id.tv_income_gift_count, true)
                    helper.setGone(R.id.tv_income_gift_coins, true)
                } else {
                    helper.setVisible(R.id.tv_income_gift, true)
                    helper.setVisible(R.id.tv_income_gift_count, true)
                    helper.setVisible(R.id.tv_income_gift_coins, true)
                    helper.setText(R.id.tv_income_gift_count, "x${callMessage.senderGiftCount}件")
                    helper.setText(R.id.tv_income_gift_coins, "${callMessage.senderGiftCost}金币")
                }

                // The income total is call income plus click income plus senderGiftIncome, for
                // example 80 + 16 + 24 = 120. The spend line follows on a new line only when
                // senderGiftCost is above zero, and it stands alone when the income total is zero.
                if (callMessage.callIncome + callMessage.clickIncome + callMessage.senderGiftIncome > 0) {
                    spu.append("总收益   ${callMessage.callIncome + callMessage.clickIncome + callMessage.senderGiftIncome} 金币")

                    if (callMessage.senderGiftCost > 0) {
                        spu.appendLine()
                        spu.append("总消费   ${callMessage.senderGiftCost} 金币")
                    }
                } else if (callMessage.senderGiftCost > 0) {
                    spu.append("总消费   ${callMessage.senderGiftCost} 金币")

                }
            } else {
                // For a non-payer viewing a received message, the spend row takes the sender gift
                // count and the income row takes the receiver gift count.
                if (callMessage.senderGiftCount == 0) {
                    helper.setGone(R.id.tv_spend_gift, true)
                    helper.setGone(R.id.tv_spend_gift_count, true)
                    helper.setGone(R.id.tv_spend_gift_coins, true)
                } else {
                    helper.setVisible(R.id.tv_spend_gift, true)
                    helper.setVisible(R.id.tv_spend_gift_count, true)
                    helper.setVisible(R.id.tv_spend_gift_coins, true)
                    helper.setText(R.id.tv_spend_gift_count, "x${callMessage.senderGiftCount}件")
                    helper.setText(R.id.tv_spend_gift_coins, "${callMessage.receiverGiftIncome}金币")
                }

                if (callMessage.receiverGiftCount == 0) {
                    helper.setGone(R.id.tv_income_gift, true)
                    helper.setGone(R.id.tv_income_gift_count, true)
                    helper.setGone(R.id.tv_income_gift_coins, true)
                } else {
                    helper.setVisible(R.id.tv_income_gift, true)
                    helper.setVisible(R.id.tv_income_gift_count, true)
                    helper.setVisible(R.id.tv_income_gift_coins, true)
                    helper.setText(R.id.tv_income_gift_count, "x${callMessage.receiverGiftCount}件")
                    helper.setText(R.id.tv_income_gift_coins, "${callMessage.receiverGiftCost}金币")
                }

                // The ordering rules match the sending case but use receiver gift fields. For
                // example, all income at zero and receiverGiftCost 30 produce only a spend line of
                // 30.
                if (callMessage.callIncome + callMessage.clickIncome + callMessage.receiverGiftIncome > 0) {
                    spu.append("总收益   ${callMessage.callIncome + callMessage.clickIncome + callMessage.receiverGiftIncome} 金币")

                    if (callMessage.receiverGiftCost > 0) {
                        spu.appendLine()
                        spu.append("总消费   ${callMessage.receiverGiftCost} 金币")
                    }
                } else if (callMessage.receiverGiftCost > 0) {
                    spu.append("总消费   ${callMessage.receiverGiftCost} 金币")

                }
            }
        }
        // This must run after every append above, because the builder's contents reach the view
        // only here.
        spu.create()
    }


}
