/*
 * Starts a paid video call by stopping the ringing, then following one of two server streams
 * chosen by args.orderId. With no order id it resolves the paid chat by uid and then observes that
 * chat's iterator. With an order id it observes confirm-start updates. Each handler accepts the
 * call once a start time exists without an end time.
 */
package com.valdelor.shares.message.presentation.call

import android.view.View
import app.graphql.ConfirmStartVideoChatSubscription
import app.graphql.ResolvePaidVideoChatMutation
import app.graphql.PaidVideoChatIteratorSubscription
import app.ui.view.showView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.valdelor.shares.message.presentation.call.ui.TRTCVideoLayout

/**
 * 开始通话
 */

class StartCallAction(
    private val activity: TRTCVideoCallActivity,
    private val layout: TRTCVideoLayout
) : () -> Unit {

    override fun invoke() {
        // Audio-only calls skip the local camera preview, which would otherwise render into the
        // layout's video view.
        if (!activity.isAudioOnly) {
            activity.callManager.trtcCloud?.startLocalPreview(true, layout.videoView)
        }
        activity.vibrator?.cancel()
        activity.ringtone?.stop()
        activity.binding.imgDialing.visibility = View.GONE
        // A null orderId and an empty orderId both take the resolve path, so only a non-empty id
        // reaches the confirm-start subscription.
        if (activity.args.orderId.isNullOrEmpty()) {
            activity.viewModel.resolvePaidVideoChat(activity.args.uid)
                .observe(activity, { handleCallCancelled(activity, it) })
        } else {
            // The non-null assertion holds because this branch runs only for a non-empty orderId.
            activity.viewModel.confirmStartVideoChatSubscription(activity.args.orderId!!, activity.errorLiveData)
                .observe(activity, { handleCallStatus(activity, it) })
        }
    }

    companion object {
        /**
         * 处理通话状态
         */
        private fun handleCallStatus(
            activity: TRTCVideoCallActivity,
            subscription: ConfirmStartVideoChatSubscription.Data
        ) {
            LogUtils.iTag(activity.viewModel.logTag, subscription)
            val endInfo = subscription.confirmStartVideoChat.fragments.orderVideoChatEndInfo
            // Falls back to 40 when extends_, its video-chat form or coin is null, so for example
            // a coin of 60 gives a chargeInterval of 60.
            activity.viewModel.chargeInterval = (endInfo.order.fragments.orderItem.extends_?.asServiceOrderVideoChat?.coin ?: 40)
            // Runs on every update, so any update showing a started, unended chat calls
            // acceptCall.
            if (endInfo.chatStartAt != null && endInfo.chatEndAt == null) activity.callManager.acceptCall(activity.args.uid)
            // End handling runs only when the ended order is this activity's own order, and an end
            // for any other order id is ignored.
            if (endInfo.chatEndAt != null && activity.args.orderId == endInfo.order.fragments.orderItem.id) {
                activity.binding.shadeSponsor.showView()
                activity.binding.trtcLayoutManager.setCallerUid(activity.args.uid)
                subscription.confirmStartVideoChat.fragments.orderVideoChatEndInfo.run {
                    activity.viewModel.callStats.chatStartAt = this.chatStartAt?.toString()
                    activity.viewModel.callStats.chatEndAt = this.chatEndAt?.toString()
                    // Duration comes from the local timer and is 0 when the timer has no value,
                    // and both coin totals default to 0 when absent.
                    activity.viewModel.callStats.duration = activity.viewModel.timeCount.value ?: 0
                    activity.viewModel.callStats.totalCoin = this.providerTotalCoin ?: 0
                    activity.viewModel.callStats.totalCoinConsume = (this.totalCoin ?: 0)
                }
                // Only a call in progress hangs up here and sends the collected stats with the hang-up.
                if (activity.callManager.getLastCallModel() != null) {
                    activity.showWarning()
                    activity.callManager.hangUpWithInfo(activity.args.uid, activity.viewModel.callStats)
                }
            }
        }

        /**
         * 处理通话结果：已取消则关闭，否则订阅通话
         */
        private fun handleCallCancelled(
            activity: TRTCVideoCallActivity, resolved: ResolvePaidVideoChatMutation.Data
        ) {
            // A null result means the other side cancelled, so a toast is shown and the screen
            // closes.
            if (resolved.resolvePaidVideoChat == null) {
                ToastUtils.showShort("对方已经取消了")
                activity.finish()
            } else {
                activity.binding.groupSponsor.visibility = View.GONE
                // If the resolved chat has no id, no subscription starts and nothing further
                // happens.
                resolved.resolvePaidVideoChat?.id?.let { chatId ->
                    activity.viewModel.paidVideoChatIteratorSubscription(chatId, activity.errorLiveData)
                        .observe(activity, { handleCallSubscribed(activity, it) })
                }
            }
        }

        /**
         * 处理订阅的通话
         */
        private fun handleCallSubscribed(
            activity: TRTCVideoCallActivity,
            result: PaidVideoChatIteratorSubscription.Data
        ) {
            LogUtils.iTag(activity.viewModel.logTag, result)
            result.paidVideoChatIterator.fragments.videoChatEndInfo.run {
                // Uses the same accept rule as handleCallStatus: the chat has started and has not
                // yet ended.
                if (this.endAt == null && this.startAt != null) activity.callManager.acceptCall(activity.args.uid)
            }
            // Every update reaches onPaidChatUpdate, whether or not the call was accepted above.
            activity.onPaidChatUpdate(result)
        }
    }
}
