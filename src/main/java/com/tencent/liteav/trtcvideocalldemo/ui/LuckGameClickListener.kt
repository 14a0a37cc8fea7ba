/*
 * Opens the luck game on a click. The game dialog is created once per activity, and a response
 * callback is installed that either relays game states to the peer over custom command 1 or shows
 * the draw result; then the dialog is shown. CallListener handles these messages on the receiving
 * side.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import android.view.View
import com.tencent.liteav.dialog.game.LuckGameDialog
import com.tencent.liteav.dialog.game.LuckGameResultDialog
import java.nio.charset.Charset
import org.json.JSONObject

class LuckGameClickListener(
    private val activity: TRTCVideoCallActivity,
    private val userId: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.luckGameDialog == null) {
            // The dialog is kept on the activity and reused; the boolean passed is whether
            // mCallType is 2.
            activity.luckGameDialog = LuckGameDialog.newInstance(userId, activity.mCallType == 2)
        }
        // state 0 delivers the draw result, any other state is relayed to the peer
        activity.luckGameDialog?.setRsp { gameState, data ->
            if (gameState != 0) {
                // Non-zero states are sent as their number, so state 3 becomes type "3". In call
                // type 1, state 1 is sent as "5" instead, so the peer opens its group invitation.
                var type = gameState.toString()
                if (activity.mCallType == 1 && gameState == 1) type =
                    "5"
                val res = JSONObject().put("type", type).toString()
                activity.mITRTCAVCall?.sendCustomCmdMsg(
                    1,
                    res.toByteArray(Charset.defaultCharset()),
                    true,
                    true
                )
            } else {
                if (data != null) {
                    var evented = false
                    // If the drawn giftId matches a gift in the activity's list, the result dialog
                    // is shown with its third flag true and that gift's animation plays. With no
                    // match the flag is false and no animation plays. Any earlier result dialog is
                    // dismissed first.
                    for (d in activity.giftList) {
                        if (d.id == data.giftId) {
                            activity.luckGameResultDialog?.dismiss()
                            activity.luckGameResultDialog =
                                LuckGameResultDialog.newInstance(data.description, true, true)
                            activity.luckGameResultDialog?.show(activity.supportFragmentManager)
                            activity.showGift(d.animation)
                            evented = true
                        }
                    }
                    if (!evented) {
                        activity.luckGameResultDialog?.dismiss()
                        activity.luckGameResultDialog =
                            LuckGameResultDialog.newInstance(data.description, true, false)
                        activity.luckGameResultDialog?.show(activity.supportFragmentManager)
                    }
                }
            }
        }
        // The local opener asks for the peer's approval, unlike the accept path in CallListener.
        activity.luckGameDialog?.setNeedApply(true)
        activity.luckGameDialog?.show(activity.supportFragmentManager)
        // In call type 1, opening the game also sends type 5 right away.
        if (activity.mCallType == 1) {
            val res = JSONObject().put("type", "5").toString()
            activity.mITRTCAVCall?.sendCustomCmdMsg(1, res.toByteArray(Charset.defaultCharset()), true, true)
        }
    }
}
