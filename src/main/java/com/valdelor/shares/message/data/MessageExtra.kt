/*
 * Holds conversation details that start as null or zero and can be changed only from inside this
 * class.
 */
package com.valdelor.shares.message.data

/**
 * 会话的详细信息
 */
class MessageExtra {
    /** 标题 */
    var title: String? = null
        private set

    /** 内容 */
    var summary: String? = null
        private set

    /** 未读数 */
    var count: Int = 0
        private set

    var name: String? = null
        private set

    /**
     * Empty companion, so extensions can be declared on MessageExtra.Companion.
     */
    companion object
}
