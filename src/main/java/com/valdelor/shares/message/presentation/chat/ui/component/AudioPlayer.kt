/*
 * Plays one audio file at a time through a single shared MediaPlayer held by the singleton.
 * Starting a new file first stops the current one. Each callback is called at most once: true when
 * playback reaches the end, false on a player error, a failed setup or a stop.
 */
package com.valdelor.shares.message.presentation.chat.ui.component

import android.media.MediaPlayer

/**
 * Plays one voice message at a time; the callback hears whether it played to the end.
 */
class AudioPlayer private constructor() {
    private var player: MediaPlayer? = null
    private var callback: ((Boolean?) -> Unit)? = null

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun startPlay(path: String?, callback: (Boolean?) -> Unit) {
        // Stopping before the new callback is stored means the previous caller hears false and the
        // new caller does not.
        stop()
        this.callback = callback
        try {
            player = MediaPlayer()
            player?.apply {
                setDataSource(path)
                setOnCompletionListener { finish(true) }
                // Returning true marks the error as handled, so the completion listener does not
                // fire and report true afterwards.
                setOnErrorListener { _, _, _ -> finish(false); true }
                // The synchronous prepare throws on a bad or null path, and the catch below
                // reports false.
                prepare()
                start()
            }
        } catch (e: Exception) {
            player?.release()
            player = null
            finish(false)
        }
    }

    fun stopPlay() {
        stop()
    }

    fun stop() {
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        player = null
        finish(false)
    }

    fun release() {
        stop()
    }

    private fun finish(completed: Boolean) {
        val done = callback
        // The callback is cleared before it runs, so a stop from inside it, or a later one, cannot
        // call it again.
        callback = null
        done?.invoke(completed)
    }

    companion object {
        private val instance = AudioPlayer()

        fun getInstance(): AudioPlayer = instance
    }
}
