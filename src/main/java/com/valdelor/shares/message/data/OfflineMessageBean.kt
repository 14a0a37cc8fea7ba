package com.valdelor.shares.message.data

/**
 * What an offline push carries in its ext (inside a DelegateHolder, as JSON): the message text or
 * call model, who sent it and what opening the push should do.
 */
class OfflineMessageBean {
    /** 1 one-to-one chat, 2 group. */
    var type: Int = 1
    /** The sender, or the group for a group message. */
    var sourceId: String? = null
    var sender: String? = null
    var data: String? = null
    /** The call model as JSON, for a call. */
    var content: String? = null
    var appName: String? = null
    /** 1 open the chat, 2 a call. */
    var action: Int = 1
    var sendTime: Long = 0
}
