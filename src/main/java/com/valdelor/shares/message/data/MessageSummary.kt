/*
 * Conversation digest: the count starts at 0 and the text starts empty, and both can be set only
 * within the class.
 */
package com.valdelor.shares.message.data

/** 会话的简要信息 */
class MessageSummary {
    /** 未读消息 */
    var count: Int = 0
        private set

    /** 消息内容 */
    var text: String = ""
        private set

    companion object
}
