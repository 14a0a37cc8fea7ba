/*
 * Translates call-engine callbacks into changes on the owning TRTCVideoCallActivity. Error, cancel
 * and timeout close the activity, a busy callee is dropped from the activity's user map, list and
 * view grid, and volume, video and network-quality events update the per-user video layouts and
 * the hint text. Some events are posted to the UI thread as task objects that receive this
 * listener. Custom command messages drive a game handshake and a gift flow with the peer, sharing
 * the activity's game and gift dialogs plus gameInvDialog.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import android.view.View
import com.tencent.liteav.dialog.gift.GiftAskDialog
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.model.TRTCAVCallListener
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayout
import com.tencent.trtc.TRTCCloudDef.TRTCQuality
import lib.tools.common.util.JsonUtils
import lib.tools.common.util.ToastUtils
import lib.ui.common.dialog.DialogHelper
import java.nio.charset.Charset
import org.json.JSONObject

class CallListener(val activity: TRTCVideoCallActivity) : TRTCAVCallListener {
    /**
     * Invitation dialogs are only created while this is null, so a repeated invitation does not
     * stack a second dialog.
     */
    var gameInvDialog: DialogHelper? = null
    override fun onError(errorCode: Int, msg: String) {
        activity.finishActivity()
    }

    override fun onNoResp(userId: String) {
        activity.runOnUiThread(NoRespTask(this, userId))
    }

    override fun onLineBusy(userId: String) {
        // Only users the activity still tracks are handled, so a repeated busy report for the same
        // user does nothing.
        if (activity.mCallUserModelMap.containsKey(userId)) {
            activity.binding.cloudViewLayout.recyclerCloudViewView(userId)
            // The layout view, the map entry and the list entry are all dropped together, keeping
            // the three consistent for the remaining callees.
            val userModel: UserModel? = activity.mCallUserModelMap.remove(userId)
            if (userModel != null) {
                activity.mCallUserModelList.remove(userModel)
                ToastUtils.show(userModel.userName + "忙线")
            }
        }
    }

    override fun onReject(userId: String) {
        activity.runOnUiThread(RejectTask(this, userId))
    }

    override fun onCallingCancel() {
        if (activity.mSponsorUserModel != null) {
            ToastUtils.show(activity.mSponsorUserModel?.userName + " 取消了通话")
        }
        activity.finishActivity()
    }

    override fun onCallingTimeout() {
        if (activity.mSponsorUserModel != null) {
            ToastUtils.show(activity.mSponsorUserModel?.userName + " 通话超时")
        }
        activity.finishActivity()
    }

    override fun onCallEnd() {
        // Simulating a hangup click sends a remote end through the same teardown the user's own
        // hangup button runs.
        activity.binding.btnHangup.performClick()
    }

    override fun onUserEnter(userId: String) {
        activity.runOnUiThread(UserEnterTask(this, userId))
    }

    override fun onUserLeave(userId: String) {
        activity.runOnUiThread(UserLeaveTask(this, userId))
    }

    override fun onUserVoiceVolume(volumeMap: Map<String, Int>) {
        // Keys are user ids; users without a layout in the grid are skipped.
        for ((key, progress) in volumeMap) {
            val cloudViewView: TRTCVideoLayout? =
                activity.binding.cloudViewLayout.findCloudViewView(key)
            cloudViewView?.setAudioVolumeProgress(progress)
        }
    }

    override fun onUserVideoAvailable(userId: String, isVideoAvailable: Boolean) {
        val cloudViewView: TRTCVideoLayout? = activity.binding.cloudViewLayout.findCloudViewView(userId)
        // The remote stream is bound to the user's videoView when video becomes available and
        // released when it stops; a user without a layout is ignored.
        if (cloudViewView != null) {
            cloudViewView.setVideoAvailable(isVideoAvailable)
            if (isVideoAvailable) {
                activity.mITRTCAVCall?.startRemoteView(userId, cloudViewView.videoView)
            } else {
                activity.mITRTCAVCall?.stopRemoteView(userId)
            }
        }
    }

    // cmdId 1 carries luck game signalling, cmdId 2 carries gift messages
    override fun onRecvCustomCmdMsg(userId: String?, cmdId: Int, seq: Int, message: ByteArray) {
        // The payload is decoded with the platform default charset, the same charset
        // LuckGameClickListener uses to encode it.
        val msgStr = String(message, Charset.defaultCharset())
        if (cmdId == 1) {
            when (JsonUtils.getString(msgStr, "type")) {
                "1" -> {
                    // A result dialog from an earlier round is closed before the new invitation is
                    // shown.
                    if (activity.luckGameResultDialog?.isVisible == true) {
                        activity.luckGameResultDialog?.dismiss()
                    }
                    if (null == gameInvDialog) {
                        gameInvDialog = DialogHelper.create(
                            DialogHelper.Params("提示", "对方邀请你一起玩游戏", "同意", "拒绝", false)
                        )
                        gameInvDialog?.setAcceptCallback(InviteAcceptedHandler(this))
                        gameInvDialog?.setOnDismissListener(InviteDismissHandler(this))
                        gameInvDialog?.show(activity.supportFragmentManager)
                    }
                }
                "2", "7" -> {
                    // The peer accepted, so the game dialog opens with setNeedApply(false),
                    // whereas the local opener in LuckGameClickListener passes true.
                    ToastUtils.show("对方已经同意玩游戏")
                    activity.luckGameDialog?.setNeedApply(false)
                    activity.luckGameDialog?.show(activity.supportFragmentManager)
                }
                "3", "6" -> DialogHelper.create(
                    DialogHelper.Params("提示", "对方不想跟你玩游戏", "知道了")
                )
                    .setOnDismissListener(RejectDismissHandler(this))
                    .show(activity.supportFragmentManager)
                "4" -> activity.luckGameDialog?.stopLuckGame()
                "5" -> {
                    // Type 5 is what LuckGameClickListener sends for call type 1, both on opening
                    // and in place of game state 1; it opens an invitation with different accept
                    // and dismiss handlers.
                    if (activity.luckGameResultDialog?.isVisible == true) {
                        activity.luckGameResultDialog?.dismiss()
                    }
                    if (null == gameInvDialog) {
                        gameInvDialog = DialogHelper.create(
                            DialogHelper.Params("提示", "对方邀请你和他玩游戏", "同意", "拒绝", false)
                        )
                        gameInvDialog?.setAcceptCallback(GroupInviteAcceptedHandler(this))
                        gameInvDialog?.setOnDismissListener(GroupInviteDismissHandler(this))
                        gameInvDialog?.show(activity.supportFragmentManager)
                    }
                }
                else -> {
                }
            }
        }
        if (cmdId == 2) {
            when (JsonUtils.getString(msgStr, "type")) {
                "1" -> {
                    // The gift-ask dialog is created once and kept on the activity; later requests
                    // only replace its message argument before it is shown again.
                    if (activity.giftAskDialog == null) {
                        activity.giftAskDialog = GiftAskDialog.newInstance(msgStr)
                        activity.giftAskDialog?.setCallback(
                            GiftAskCallback(
                                this,
                                userId,
                                msgStr
                            )
                        )
                    } else {
                        activity.giftAskDialog?.arguments?.putString("message", msgStr)
                    }
                    activity.giftAskDialog?.show(activity.supportFragmentManager)
                }
                "0" -> {
                    // JSONObject.getString throws JSONException if the animation key is missing.
                    val json = JSONObject(msgStr)
                    val animationName = json.getString("animation")
                    activity.showGift(animationName)
                }
            }
        }
    }

    override fun onNetworkQuality(localQuality: TRTCQuality, remoteQuality: ArrayList<TRTCQuality>) {
        // Quality 4 or above counts as poor. Remote entries are checked after local, so a poor
        // peer overrides the local text: local 2 with remote [5] shows the peer message, while
        // local 5 with remote [1] keeps the local message, because the loop only hides the hint
        // when local is below 4.
        if (localQuality.quality >= 4) {
            activity.binding.tvHint.visibility = View.VISIBLE
            activity.binding.tvHint.text = "当前网络状况不佳"
        } else if (localQuality.quality < 4) {
            activity.binding.tvHint.visibility = View.GONE
        }
        for (info in remoteQuality) {
            if (info.quality >= 4) {
                activity.binding.tvHint.visibility = View.VISIBLE
                activity.binding.tvHint.text = "对方网络状况不佳"
                // Stopping at the first poor peer keeps later entries from hiding its message.
                break
            } else if (localQuality.quality < 4) {
                activity.binding.tvHint.visibility = View.GONE
            }
        }
    }
}
