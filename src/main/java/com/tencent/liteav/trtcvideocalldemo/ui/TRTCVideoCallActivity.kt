package com.tencent.liteav.trtcvideocalldemo.ui

/** V2's video-call screen is V1's, in the message part. */
typealias TRTCVideoCallActivity = com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
