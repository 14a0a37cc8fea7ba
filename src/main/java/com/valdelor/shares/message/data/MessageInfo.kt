/*
 * Mutable per-message state for the chat layer: send and read flags, file location, media size, an
 * optional V2TIMMessage, and upload and download items. Each new instance gets its own random UUID
 * unless one is assigned.
 */
package com.valdelor.shares.message.data

import android.net.Uri
import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.UUID

class MessageInfo {

    private val tag = "MessageInfo"

    // 消息的内部 ID
    var uuid: String = UUID.randomUUID().toString()

    // 消息的来源 ID
    var sourceId:String? = null

    // uri 转换为 filePath 后的路径
    var filePath: String? = null

    /** 消息状态 */
    var state: Int = 0

    var progress: Int = 0

    // 是否发送中
    var isSending: Boolean = false

    // 是否已读
    var isRead: Boolean = false

    // 是否已发送
    var isSent: Boolean = false

    // 文件时的 uri
    var uri: Uri? = null

    // 内容
    var content: String? = null

    // 拓展附加字段，String 类型
    var remark: String? = null

    // 拓展附加字段，Object 类型
    var data: Any? = null

    // 音频时长
    var duration: Long = 0

    // 长宽
    var width = 0
    var height = 0

    var isSelected = false

    var imMessage: V2TIMMessage? = null

    var uploadTask: OrderItem? = null

    var downloadTask: DatingItem? = null

    /**
     * Not stored here: it reads and writes the wrapped message's localCustomInt, reads 0 when
     * imMessage is null, and drops writes in that case.
     */
    var customInt : Int
        get() = imMessage?.localCustomInt ?: 0
        set(value) {imMessage?.localCustomInt = value}

    /**
     * Starts at 0 and is assignable only inside this class.
     */
    var timestamp: Long = 0
        private set


    companion object

}
