/*
 * Opens the gift list dialog on click. It is built once and cached on the activity, so later
 * clicks reuse the same dialog and its GiftListCallback.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import android.view.View

import com.tencent.liteav.dialog.gift.GiftListDialog

class GiftButtonClickListener(
    private val targetId: String,
    private val activity: TRTCVideoCallActivity,
    private val userId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fun newDialog() {
            // The flag is true only while btnGift shows exactly that label. It is fixed when the
            // dialog is first built.
            activity.giftListDialog = GiftListDialog.newInstance(
                targetId,
                activity.binding.btnGift.text == "礼物打赏"
            ).apply {
                setCallback(GiftListCallback(this@GiftButtonClickListener))
            }
        }

        if (activity.giftListDialog == null) {
            newDialog()
        }
        activity.giftListDialog?.show(activity.supportFragmentManager)
    }

}
