/*
 * Turns an IM custom message that holds a signalling record into a CallMessage. It maps the
 * record's action numbers onto this class's own action codes, and for a hang-up only it copies the
 * bill from the record's data JSON. The raw fields keep the names of the data keys, and the
 * getters below give them meanings as seen from the side that sent the hang-up. clone copies the
 * invitee list, so a copy can be changed without touching the original. fromTimMessage and
 * fromMessage both just call parse.
 */
package com.valdelor.shares.message.data

import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject

/**
 * A call as the signalling sends it: the invitation, its room and order, and on hang-up the bill
 * (duration, call coins, lucky-wheel and gift totals) seen from the side that hung up.
 *
 * action: 1 invite, 2 cancel, 3 reject, 4 no answer, 5 hang-up, 6 busy, 7 accept.
 */
class CallMessage : Cloneable {
    var callId: String? = null
    var action: Int = 0
    var sender: String? = null
    var invitedList: MutableList<String> = mutableListOf()
    var version: Int = 0
    var roomId: Int = 0
    var orderId: String? = null
    var timeout: Int = 0

    /** Seconds. */
    var duration: Int = 0
    var totalCoin: Int = 0
    var totalCoinToConsume: Int = 0
    var coinGame: Int = 0
    var coinGameConsume: Int = 0
    var numGame: Int = 0
    var coinGift: Int = 0
    var coinGiftOther: Int = 0
    var numGift: Int = 0
    var coinGiftConsume: Int = 0
    var coinGiftConsumeOther: Int = 0
    var numGiftConsume: Int = 0
    /** The side that hung up is the caller. */
    var isCaller: Boolean = false

    /**
     * Exposes the same list as invitedList, read-only through this type, not a copy.
     */
    val inviteeList: List<String> get() = invitedList

    // The bill as the sender of the hang-up saw it: the caller pays for the call.
    val senderIsPayer: Boolean get() = isCaller
    val isCall: Boolean get() = isCaller
    /**
     * Paired getters read the sender's side from the Consume fields and the other side from the
     * plain or Other fields. For example, a hang-up with totalCoinToConsume 30 and totalCoin 24
     * gives callCost 30 and callIncome 24.
     */
    val callCost: Int get() = totalCoinToConsume
    val callIncome: Int get() = totalCoin
    val clickCount: Int get() = numGame
    val clickCost: Int get() = coinGameConsume
    val clickIncome: Int get() = coinGame
    val senderGiftCount: Int get() = numGiftConsume
    val senderGiftCost: Int get() = coinGiftConsume
    val senderGiftIncome: Int get() = coinGift
    val receiverGiftCount: Int get() = numGift
    val receiverGiftCost: Int get() = coinGiftConsumeOther
    val receiverGiftIncome: Int get() = coinGiftOther

    public override fun clone(): Any {
        // super.clone copies fields shallowly, so the mutable list is replaced with a list of its
        // own. Without this, adding an invitee to the clone would also change the original.
        val copy = super.clone() as CallMessage
        copy.invitedList = invitedList.toMutableList()
        return copy
    }

    override fun toString(): String =
        "CallMessage(callId=$callId, action=$action, sender=$sender, invitedList=$invitedList, roomId=$roomId, orderId=$orderId, duration=$duration)"

    companion object {
        const val SIGNALING_EXTRA_KEY_VERSION = "version"
        const val SIGNALING_EXTRA_KEY_CALL_TYPE = "call_type"
        const val SIGNALING_EXTRA_KEY_ROOM_ID = "room_id"
        const val SIGNALING_EXTRA_KEY_ORDER_ID = "order_id"
        const val SIGNALING_EXTRA_KEY_LINE_BUSY = "line_busy"
        const val SIGNALING_EXTRA_KEY_CALL_END = "call_end"
        const val SIGNALING_EXTRA_KEY_totalCoin = "totalCoin"
        const val SIGNALING_EXTRA_KEY_totalCoinToConsume = "totalCoinToConsume"
        const val SIGNALING_EXTRA_KEY_coinGame = "coinGame"
        const val SIGNALING_EXTRA_KEY_coinGameConsume = "coinGameConsume"
        const val SIGNALING_EXTRA_KEY_numGame = "numGame"
        const val SIGNALING_EXTRA_KEY_coinGift = "coinGift"
        const val SIGNALING_EXTRA_KEY_coinGiftOther = "coinGiftOther"
        const val SIGNALING_EXTRA_KEY_numGift = "numGift"
        const val SIGNALING_EXTRA_KEY_coinGiftConsume = "coinGiftConsume"
        const val SIGNALING_EXTRA_KEY_coinGiftConsumeOther = "coinGiftConsumeOther"
        const val SIGNALING_EXTRA_KEY_numGiftConsume = "numGiftConsume"
        const val SIGNALING_EXTRA_KEY_isCall = "isCall"

        /**
         * Reads a signalling record kept as a custom message: {"inviteID", "inviter", "actionType"
         * (1 invite, 2 cancel, 3 accept, 4 reject, 5 timeout), "inviteeList", "data"}, where data is
         * the JSON the call manager sent, carrying the call-type key. Anything else gives null.
         */
        fun parse(message: V2TIMMessage?): CallMessage? {
            // A null message, or any element type other than custom, is rejected before the
            // payload is touched.
            if (message?.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return null
            return try {
                val record = JSONObject(String(message.customElem.data))
                // data is a JSON string nested inside the record and is parsed separately. A
                // malformed record or data throws, and the catch below turns that into null.
                val data = JSONObject(record.optString("data"))
                // A record missing either key gives null rather than a CallMessage with default
                // fields.
                if (!record.has("actionType") || !data.has(SIGNALING_EXTRA_KEY_CALL_TYPE)) return null
                CallMessage().apply {
                    callId = record.optString("inviteID")
                    sender = record.optString("inviter", message.sender)
                    val invitees = record.optJSONArray("inviteeList")
                    for (i in 0 until (invitees?.length() ?: 0)) invitedList.add(invitees!!.optString(i))
                    version = data.optInt(SIGNALING_EXTRA_KEY_VERSION)
                    roomId = data.optInt(SIGNALING_EXTRA_KEY_ROOM_ID)
                    // A missing or empty order id is stored as null.
                    orderId = data.optString(SIGNALING_EXTRA_KEY_ORDER_ID).ifEmpty { null }
                    // Record codes map to this class's codes. For example, 4 with line_busy
                    // present becomes 6 (busy), and 4 without it becomes 3 (reject). 1, or any
                    // unknown code, becomes 5 if call_end is present and 1 (invite) otherwise.
                    action = when (record.optInt("actionType")) {
                        2 -> 2
                        3 -> 7
                        4 -> if (data.has(SIGNALING_EXTRA_KEY_LINE_BUSY)) 6 else 3
                        5 -> 4
                        else -> if (data.has(SIGNALING_EXTRA_KEY_CALL_END)) 5 else 1
                    }
                    // Only a hang-up carries the bill. For every other action, duration and all
                    // coin fields stay 0 and isCaller stays false. The duration is the value
                    // stored under call_end itself.
                    if (action == 5) {
                        duration = data.optInt(SIGNALING_EXTRA_KEY_CALL_END)
                        totalCoin = data.optInt(SIGNALING_EXTRA_KEY_totalCoin)
                        totalCoinToConsume = data.optInt(SIGNALING_EXTRA_KEY_totalCoinToConsume)
                        coinGame = data.optInt(SIGNALING_EXTRA_KEY_coinGame)
                        coinGameConsume = data.optInt(SIGNALING_EXTRA_KEY_coinGameConsume)
                        numGame = data.optInt(SIGNALING_EXTRA_KEY_numGame)
                        coinGift = data.optInt(SIGNALING_EXTRA_KEY_coinGift)
                        coinGiftOther = data.optInt(SIGNALING_EXTRA_KEY_coinGiftOther)
                        numGift = data.optInt(SIGNALING_EXTRA_KEY_numGift)
                        coinGiftConsume = data.optInt(SIGNALING_EXTRA_KEY_coinGiftConsume)
                        coinGiftConsumeOther = data.optInt(SIGNALING_EXTRA_KEY_coinGiftConsumeOther)
                        numGiftConsume = data.optInt(SIGNALING_EXTRA_KEY_numGiftConsume)
                        isCaller = data.optBoolean(SIGNALING_EXTRA_KEY_isCall)
                    }
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromTimMessage(message: V2TIMMessage?): CallMessage? = parse(message)

        fun fromMessage(message: V2TIMMessage?): CallMessage? = parse(message)
    }
}
