package com.valdelor.shares.message.presentation.chat.ui.callback

/**
 * Hands a result back to the chat: a photo's path, or a video as an Intent with its first frame
 * and length.
 */
interface ChatListener {
    fun onSuccess(data: Any?)
}
