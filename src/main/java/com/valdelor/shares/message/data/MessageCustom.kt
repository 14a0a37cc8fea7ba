package com.valdelor.shares.message.data

/**
 * A custom message sent as JSON: a group notice (businessId "group_create" with the operator and
 * text), or a call record named av_call.
 */
class MessageCustom {
    var businessId: String = ""
    var opUser: String? = null
    var content: String? = null
    var name: String? = null
    var count: Int = 0
}
