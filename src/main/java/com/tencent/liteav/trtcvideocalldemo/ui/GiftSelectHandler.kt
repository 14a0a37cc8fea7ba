/*
 * Handles a gift picked in the selector: depending on the gift button's label, the gift is either
 * paid for through the view model and then broadcast, or sent as an interaction request.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import lib.net.api.model.GiftItem

class GiftSelectHandler(private val holder: GiftSelectHolder) : Function1<GiftItem, Unit>{
    override fun invoke(gift: GiftItem) {
        if (holder.activity.binding.btnGift.text == "礼物打赏") {
            // The message goes out only after the mutation's LiveData emits, and it uses the
            // returned gift's detail rather than the picked item.
            holder.activity.mViewModel.sendGiftMutation(gift.id, holder.callId)
                .observe(holder.activity) { (gift, _) ->
                    holder.activity.sendGiftMsg(
                        gift.item.info.detail,
                        "0" //礼物打赏，无需主播同意
                    )
                }
            return
        }
        holder.activity.sendGiftMsg(gift, "1") //邀请互动礼物打赏
    }
}
