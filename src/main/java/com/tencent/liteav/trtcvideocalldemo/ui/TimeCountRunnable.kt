/*
 * Adds one tick to mTimeCount per run and updates coin cost and time text on the UI thread.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

class TimeCountRunnable(private val activity: TRTCVideoCallActivity) : Runnable {
    override fun run() {
        activity.mTimeCount++
        activity.runOnUiThread {
            activity.culCoinPrice(false)
            activity.binding.tvTime.text = activity.getShowTime(activity.mTimeCount)
        }

        // Reposting continues only while both fields are set, so clearing either stops the
        // one-second loop.
        if (activity.mTimeRunnable != null && activity.mTimeHandler != null) {
            activity.mTimeHandler!!.postDelayed(activity.mTimeRunnable, 1000)
        }
    }
}
