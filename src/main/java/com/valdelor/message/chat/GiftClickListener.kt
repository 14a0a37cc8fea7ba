/*
 * Handles the gift button by closing the tips popup, creating and wiring the activity's gift panel
 * on the first click only, and then showing the panel. A picked gift is either bought through
 * sendGiftMutation and sent as the returned gift item with flag "0", or, when the button text is
 * 索要礼物, sent as picked with flag "1".
 */
package com.valdelor.message.chat

import android.view.View
import com.valdelor.common.widget.gift.panel.GiftPanel
import com.valdelor.shares.message.presentation.chat.ui.layout.input.InputLayout

class GiftClickListener(private val inputLayout: InputLayout, private val activity: ChatActivity) :
        View.OnClickListener {
    override fun onClick(v: View?) {

        activity.comPopTipsOf?.dismiss()

        if (activity.giftPanelOf == null) {
            activity.setGiftPanel(GiftPanel())
            activity.giftPanelOf?.setup(
                    inputLayout.btnGIft.text != "索要礼物",
                    null
            ) { gift ->
                if (inputLayout.btnGIft.text != "索要礼物") {
                    activity.chatInfoOf?.id?.also { channel ->
                        activity.viewModelOf.sendGiftMutation(gift.id(), channel)
                            .observe(activity, {
                                activity.sendGiftFrom(
                                        it.sendGift().gift().fragments().giftItem(),
                                        "0"
                                )
                            }
                            )
                    }

                } else {
                    activity.sendGiftFrom(gift, "1")
                }
            }
        }
        activity.viewModelOf.messages.value?.also {
            // giftAll runs only when the message list is loaded and empty; a null list skips it.
            if (it.isEmpty()) activity.viewModelOf.giftAll()
        }
        inputLayout.showGiftPanel(activity.giftPanelOf)
    }

}
