/*
 * Sends a one-field JSON type command over TRTC, with type "7" when choose is 1 and "6" otherwise,
 * and choose 1 also opens the luck game dialog.
 */
package com.valdelor.shares.message.presentation.call

import org.json.JSONObject
import java.nio.charset.Charset

/**
 *  发送挂断命令
 */

class SendCallHangupCmd(
    private val activity: TRTCVideoCallActivity
) : (Int) -> Unit {

    override fun invoke(choose: Int) {
        val cmd: ByteArray = if (choose == 1) {
            // The dialog opens before the command is built and sent, so it shows even when
            // trtcCloud is null.
            activity.showLuckGameDialog()
            JSONObject()
                .put("type", "7")
                .toString()
                .toByteArray(Charset.defaultCharset())
        } else {
            JSONObject()
                .put("type", "6")
                .toString()
                .toByteArray(Charset.defaultCharset())
        }

        activity.callManager.trtcCloud?.sendCustomCmdMsg(1, cmd, true, true)
    }

}
