package com.valdelor.message.chat

import android.view.View
import app.main.common.ui.widget.gift.GiftPanel
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout

class GiftClickListener(private val inputLayout: InputLayout, private val activity: ChatActivity) :
        View.OnClickListener {
    override fun onClick(v: View?) {

        activity.comPopTipsOf?.dismiss()

        // The panel is built only once. Its first setup argument reads the button label at
        // creation, but each pick checks the label again.
        if (activity.giftPanelOf == null) {
            activity.setGiftPanel(GiftPanel())
            activity.giftPanelOf?.setup(
                    inputLayout.btnGIft.text != "索要礼物",
                    null
            ) { gift ->
                if (inputLayout.btnGIft.text != "索要礼物") {
                    // No gift is sent when there is no channel.
                    activity.chatInfoOf?.b()?.also { channel ->
                        activity.viewModelOf.sendGiftMutation(gift.id(), channel)
                            .g(activity, {
                                activity.sendGiftFrom(
                                        it.sendGift().gift().detail().giftItem(),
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
        // Refetches only when the list is loaded and empty; a null list triggers nothing.
        activity.viewModelOf.allGiftsOf.d()?.also {
            if (it.isEmpty()) activity.viewModelOf.giftAll()
        }
        inputLayout.d0(activity.giftPanelOf)
    }

}
