package com.valdelor.shares.message.data

import java.io.Serializable

/**
 * The conversation a chat screen opens, handed over as a navigation argument: the peer's IM id
 * (a user id, or an account such as custom:customer-service), the name and avatar shown, and the
 * conversation type (1 one-to-one, 2 group).
 */
class ChatInfo : Serializable {
    var id: String = ""
    var name: String = ""
    var avatar: String? = null
    var type: Int = 1
}
