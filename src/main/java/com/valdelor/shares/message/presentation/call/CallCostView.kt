/*
 * Callback contract for a view that follows a call's lifecycle: start and end events, timestamps,
 * duration, coin, game and gift updates, raw payloads, status changes, counts and errors.
 */
package com.valdelor.shares.message.presentation.call

interface CallCostView {
    fun onCallStart()
    fun onChatStartAt(chatStartAt: String?)
    fun onChatEndAt(chatEndAt: String?)
    fun onDuration(duration: String?)
    fun onCoinUpdate(callerCoin: String?, isCaller: Boolean)
    fun onTotalCoin(totalCoin: String?)
    fun onTimeUpdate(time: Long)
    fun onNumGame(numGame: String?)
    fun onGiftCounts(giftCounts: Map<String, Int>)
    fun onPayload(type: String?, id: Int, userId: Int, payload: ByteArray?)
    fun onCallEnd()
    fun onStatusChange(status: String?, isFinished: Boolean)
    fun onCount(count: Int)
    fun onError(code: Int, message: String?)
}
