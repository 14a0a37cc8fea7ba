package com.valdelor.shares.message.data

/**
 * The "ext" JSON an offline push notification carries: the conversation it belongs to.
 */
class OfflineExt {
    var entity: Entity? = null

    class Entity {
        /** 1 for a one-to-one chat. */
        var chatType: Int = 0
        var userId: String = ""
        var nickname: String = ""
        var avatar: String = ""
    }
}
