package com.valdelor.shares.message.presentation.chat.ui.listener

/**
 * Told when a screen opened for a result is done with it: the file a camera recorded, the intent a
 * face comparison ends with, whether a withdrawal was confirmed by SMS code.
 */
fun interface ChatListener {
    fun onSuccess(result: Any?)
}
