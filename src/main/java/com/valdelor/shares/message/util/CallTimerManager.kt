package com.valdelor.shares.message.util

import android.os.Handler
import android.os.Looper

/**
 * The one timer a ringing call keeps on the main thread; answering, declining or cancelling the call
 * stops it.
 */
class CallTimerManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        val instance: CallTimerManager by lazy { CallTimerManager() }

        fun init() {
            instance.stop()
        }
    }
}
