/*
 * Answers an incoming video call inside the callback handed to PermissionHelper.request. It opens
 * the camera if needed, silences vibration and ringtone, and shows the calling view for the
 * sponsor. With an order id already set it accepts at once. Otherwise it resolves the paid chat
 * first: a null resolution ends the activity. A non-null one accepts, stores the order id on
 * imgHangup and forwards that order's subscription updates to handlePaidVideoChatSubscription.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import android.view.View

import androidx.lifecycle.Observer

import app.api.model.PaidVideoChatIteratorSubscription
import app.core.base.util.PermissionHelper

import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayout

import g.f.a.b.j0
import g.f.a.b.t

class ShowWaitingResponseClickListener(
    private val activity: TRTCVideoCallActivity,
    private val videoLayout: TRTCVideoLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionHelper.request(
            {
                // The camera is opened only when not already open, and it renders into this
                // listener's videoLayout.
                if (!activity.isOpenCamera) {
                    activity.mITRTCAVCall?.openCamera(
                        true,
                        videoLayout.videoView
                    )
                }
                activity.mVibrator?.cancel()
                activity.mRingtone?.stop()
                val sponsorUserId = activity.mSponsorUserModel?.userId
                // Without a sponsor user id nothing below runs, so the call is neither shown nor
                // accepted.
                sponsorUserId?.let {//主叫方
                    activity.showCallingView(it)
                    // A null or empty mOrderId forces the resolve step before accepting.
                    if (activity.mOrderId.isNullOrEmpty()) {
                        activity.mViewModel.resolvePaidVideoChat(it)
                            .observe(activity) {

                                // A null resolution is treated as the caller having cancelled: a
                                // message is shown and the activity finishes.
                                if (it.resolvePaidVideoChat() == null) {
                                    j0.q("对方已经取消了")
                                    activity.finishActivity()
                                } else {
                                    // The call is accepted before the order subscription starts.
                                    activity.mITRTCAVCall?.accept()
                                    activity.binding.imgHangup.tag = it.resolvePaidVideoChat()?.orderId()
                                    it.resolvePaidVideoChat()?.orderId()?.let { orderId ->
                                        val obv = object : Observer<PaidVideoChatIteratorSubscription.Data> {
                                            override fun onChanged(data: PaidVideoChatIteratorSubscription.Data) {
                                                t.u(
                                                    TRTCVideoCallActivity.TAG,
                                                    data
                                                )
                                                activity.handlePaidVideoChatSubscription(data)
                                            }

                                        }

                                        // The subscription is observed with the activity as
                                        // lifecycle owner.
                                        activity.mViewModel.paidVideoChatIteratorSubscription(orderId)
                                            .observe(activity, obv)


                                    }
                                }
                            }
                    } else {
                        activity.mITRTCAVCall?.accept()
                    }                }
            },
            "接听视频通话需要访问你的"
        )

    }
}
