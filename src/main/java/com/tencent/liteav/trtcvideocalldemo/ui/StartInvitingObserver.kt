/*
 * Handles the reply to starting a paid video chat. Unless the call object is still waiting for a
 * previous activity to finish, it stores and shows the per-minute coin price and keeps the order
 * id on the hang-up button. It then places the group call and forwards that order's subscription
 * updates to handlePaidVideoChatSubscription.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import androidx.lifecycle.Observer

import app.api.model.StartPaidVideoChatMutation

import com.tencent.liteav.model.TRTCAVCallImpl

import g.f.a.b.t

class StartInvitingObserver<T>(
    private val activity: TRTCVideoCallActivity,
    private val list: ArrayList<String>
) : Observer<StartPaidVideoChatMutation.Data> {
    override fun onChanged(data: StartPaidVideoChatMutation.Data) {
        // An early return leaves price, tag, call and subscription all untouched.
        if ((TRTCAVCallImpl.sharedInstance(activity) as TRTCAVCallImpl).isWaitingLastActivityFinished) {
            return
        }
        activity.coinPrice = data.startPaidVideoChat().coinPrice()

        activity.binding.callPrice.text = "本次通话\n${activity.coinPrice}金币/分钟"
        activity.binding.imgHangup.tag = data.startPaidVideoChat().orderId()
        activity.mITRTCAVCall?.groupCall(list, 2, activity.mGroupId, activity.mOrderId)
        activity.mViewModel.paidVideoChatIteratorSubscription(data.startPaidVideoChat().orderId())
            .observe(activity) {
                t.u(TRTCVideoCallActivity.TAG, it)
                activity.handlePaidVideoChatSubscription(it)
            }
    }
}
