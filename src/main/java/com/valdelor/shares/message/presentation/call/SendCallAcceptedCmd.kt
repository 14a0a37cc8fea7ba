/*
 * Sends a one-field JSON type command over TRTC, with type "2" when choose is 1 and "3" otherwise.
 */
package com.valdelor.shares.message.presentation.call

import org.json.JSONObject
import java.nio.charset.Charset

/**
 *  发送已接受电话的命令
 */

class SendCallAcceptedCmd(
    private val activity: TRTCVideoCallActivity
) : (Int) -> Unit {

    override fun invoke(choose: Int) {
        val cmd = JSONObject()
            .put("type", if (choose == 1) "2" else "3")
            .toString()
            .toByteArray(Charset.defaultCharset())

        // A null trtcCloud sends nothing, but choose 1 still opens the luck game dialog.
        activity.callManager.trtcCloud?.sendCustomCmdMsg(1, cmd, true, true)

        if (choose == 1) {
            activity.showLuckGameDialog()
        }
    }

}
