package com.valdelor.order.create

import android.content.Context
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity

/** Calls the user (paid video call at the user's price). */
fun TRTCVideoCallActivity.Companion.startCallSomeone(context: Context, userId: String?, nickname: String?) {
    if (userId != null) start(context, CallInfo(userId))
}
