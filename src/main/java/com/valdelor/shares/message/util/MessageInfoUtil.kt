/*
 * Converts Tencent IM SDK messages and conversations into the app's MessageInfo and
 * ConversationInfo models for list and chat display. toConversationInfo filters a conversation,
 * then passes its last message through toMessageInfoList, which drops deleted or element-less
 * messages and delegates to toMessageInfo. toMessageInfo copies the common message fields,
 * branches on the element type to set display text, media paths, sizes and a state code, and
 * finally maps revoke and send status onto the progress field. Cached media are looked up as
 * CachePaths directories plus an SDK uuid. Converting can also start a sound download or delete a
 * call signalling message.
 */
package com.valdelor.shares.message.util

import android.net.Uri
import android.text.TextUtils
import app.ext.wrapFontColor
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.message.data.CallMessage
import com.valdelor.shares.message.data.ConversationInfo
import com.valdelor.shares.message.data.MessageCustom
import com.valdelor.shares.message.data.MessageInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupTipsElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

/**
 * Holds no state of its own, so every call builds fresh model objects.
 */
object MessageInfoUtil {

/**
 * Builds a MessageInfo from one SDK message, or returns null for messages that should not be
 * shown: call and typing signals, call action 7, face elements without data, and group tips that
 * produce empty text. The common fields are copied first; the element branch then sets data,
 * content, size and state; the status block at the end runs last so that a revoke overrides
 * whatever the branch wrote into data, state and progress.
 */
fun toMessageInfo(message: V2TIMMessage): MessageInfo? {
    val messageInfo = MessageInfo()
    val isGroup = !TextUtils.isEmpty(message.groupID) // group message
    val sender = message.sender // sender
    messageInfo.imMessage = message
    messageInfo.uuid = message.msgID
    messageInfo.isSelected = message.isPeerRead
    // isSent holds the group flag here; the revoke branch near the end reads it to choose the
    // group wording.
    messageInfo.isSent = isGroup
    messageInfo.isRead = message.isRead
    messageInfo.sourceId = sender
    if (isGroup && !TextUtils.isEmpty(message.nameCard)) {
        messageInfo.filePath = message.nameCard
    }
    messageInfo.duration = message.timestamp

    // isSending is true only when the sender equals the logged-in user, and every later branch
    // uses it to choose between the local file path and the download cache.
    messageInfo.isSending = (sender == (V2TIMManager.getInstance().loginUser))

    val elemType = message.elemType
    when (elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
            // normal message
            val elem = message.textElem
            messageInfo.data = elem.text
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
            // voice message
            val elem = message.soundElem
            if (messageInfo.isSending) {
                messageInfo.content = elem.path
            } else {
                // The cache file is named by the sound element's uuid, so a sound that was
                // downloaded before is reused without another request.
                val tempPath = CachePaths.soundDir + elem.uuid
                if (!File(tempPath).exists()) {
                    // The download is asynchronous: content is filled in only when onSuccess
                    // fires, after this method has returned, and stays unset if the download
                    // fails.
                    elem.downloadSound(tempPath, object : V2TIMDownloadCallback {
                        override fun onError(code: Int, desc: String) {
                            LogUtils.eTag("MessageInfoUtil getSoundToFile", "$code:$desc")
                        }

                        override fun onSuccess() {
                            messageInfo.content = tempPath
                        }

                        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                            var progress = 0
                            if (progressInfo.totalSize > 0) {
                                // Integer percentage of bytes received, e.g. 512 of 2048 bytes
                                // gives 100 * 512 / 2048 = 25; the guard above avoids dividing by
                                // a zero total size.
                                progress = (100 * progressInfo.currentSize / progressInfo.totalSize).toInt()
                            }

                            val MAX_PROGRESS = 100
                            if (progress > MAX_PROGRESS) {
                                progress = MAX_PROGRESS
                            }
                            LogUtils.iTag("MessageInfoUtil getSoundToFile", "progress:$progress")
                        }
                    })
                } else {
                    messageInfo.content = tempPath
                }
            }
            messageInfo.data = "[语音]"
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
            // image message
            val elem = message.imageElem
            val path = elem.path
            if (messageInfo.isSending && !TextUtils.isEmpty(path)) {
                messageInfo.content = path

                // Width and height are read from the local image file, index 0 and index 1 of the
                // returned array.
                val imgSize = ImageUtil.getImageSize(path)
                messageInfo.width = imgSize[0]
                messageInfo.height = imgSize[1]


            } else {
                // not a local message: the cached thumbnail is looked up by its uuid
                val thumb = elem.imageList
                for (image in thumb) {
                    // Only entries whose type is 1 are used; if several match, the last one's size
                    // and path win, and content stays unset when its cached file does not exist
                    // yet.
                    if (image.type.toInt() == 1) {
                        val thumbPath = CachePaths.imageDir + image.uuid
                        messageInfo.width = image.width
                        messageInfo.height = image.height
                        if (File(thumbPath).exists()) {
                            messageInfo.content = thumbPath
                        }
                    }
                }

            }
            messageInfo.data = "[图片]"
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
            // custom message
            val custom = message.customElem
            val data = custom.data
            // Call signalling payloads are not shown as messages at all.
            if (MessageBuilder.isAvCallData(data)) {
                return null
            }

            // There are two systems for passing custom messages:
            // 1. The message with extra starts with {
            // 2. The message with extra is a URI
            val extStr = String(custom.data)
            // 正在输入
            if (MessageBuilder.isTypingData(custom.data)) {
                return null
            }
            // Default state and text for a custom message; the branches below overwrite them, and
            // an unmatched or unparseable payload keeps them.
            messageInfo.state = 128
            messageInfo.data = "[自定义消息]"

            val intentUri = Uri.parse(extStr)
            // Query parameters can only be read from a non-opaque Uri, so opaque strings go to the
            // Gson branch instead.
            if (!intentUri.isOpaque) {
                // Type values 1027 and 1050 show the "[订单]" label only for senders not starting
                // with "system" or "custom"; those senders fall through to the username/message
                // branch.
                if (("1027" == intentUri.getQueryParameter("type") || "1050" == intentUri.getQueryParameter("type")) &&
                    !message.sender.startsWith("system") && !message.sender.startsWith("custom")
                ) {
                    messageInfo.data = "[订单]"
                } else if ("1051" == intentUri.getQueryParameter("type")) {
                    messageInfo.data = "[红包]"
                } else {
                    // Both spellings of the username key are accepted, the lowercase one first.
                    var userName = intentUri.getQueryParameter("username")
                    if (userName == null) {
                        userName = intentUri.getQueryParameter("userName")
                    }
                    val anonymous = intentUri.getQueryParameter("anonymous")
                    val message = intentUri.getQueryParameter("message")
                    // With no usable name or with anonymous set to "true" only the message text is
                    // shown; otherwise the two are concatenated without a separator, e.g. "Ann"
                    // and "joined" give "Annjoined".
                    if (null == userName || userName.isBlank() || "true" == anonymous) {
                        messageInfo.data = message
                    } else {
                        messageInfo.data =
                            "$userName$message"
                    }
                }
            } else {
                val gson = Gson()
                try {
                    val messageCustom: MessageCustom = gson.fromJson(extStr, MessageCustom::class.java)
                    // A businessId containing "group_create" takes precedence over call and gift
                    // parsing.
                    if (!TextUtils.isEmpty(messageCustom.businessId) && messageCustom.businessId.contains("group_create")) {
                        messageInfo.state = 257
                        messageInfo.data = (messageCustom.opUser?.wrapFontColor) + messageCustom.content
                    } else {
                        // The SDK message is used here, not the payload string, so CallMessage
                        // decides from the message itself whether it is a call signal.
                        val callMessage = CallMessage.fromMessage(message)
                        if (callMessage == null) {
                            // not a call signal: gift or world channel notice
                            val customType = JsonUtils.getString(extStr, "type")
                            // Type "1" gets the "[索要礼物]：" prefix and any other non-blank type gets
                            // "[礼物]：", both only when giftName is present; type "3" then replaces
                            // the text regardless of giftName.
                            if (!customType.isNullOrBlank()) {
                                val giftName = JsonUtils.getString(extStr, "giftName")
                                if (!giftName.isNullOrBlank()) {
                                    messageInfo.data = (if (customType == "1") "[索要礼物]：" else "[礼物]：") + giftName
                                }
                                if (customType == "3") {
                                    messageInfo.data = "进入世界频道"
                                }
                            }
                        } else {
                            // The display name falls back in order: group name card, friend
                            // remark, nickname, and finally the raw sender ID.
                            var senderName: String = message.sender
                            if (!TextUtils.isEmpty(message.nameCard)) {
                                senderName = message.nameCard
                            } else if (!TextUtils.isEmpty(message.friendRemark)) {
                                senderName = message.friendRemark
                            } else if (!TextUtils.isEmpty(message.nickName)) {
                                senderName = message.nickName
                            }
                            if (isGroup) {
                                messageInfo.state = 264
                            } else {
                                messageInfo.state = 0
                            }
                            val callText: String?
                            when (callMessage.action) {
                                1 -> callText = if (isGroup) "\"" + senderName + "\"发起群通话" else "发起通话"
                                2 -> callText = if (isGroup) "取消群通话" else "已取消"
                                3 -> callText = if (isGroup) "\"" + senderName + "\"拒绝群通话" else "拒绝通话"
                                4 -> {
                                    val inviteeList = callMessage.inviteeList
                                    // In a group, when the only invitee is the sender, the
                                    // sender's display name is used instead of the invitee list.
                                    if (isGroup && inviteeList != null && inviteeList.size == 1 && inviteeList[0] == message.sender) {
                                        callText = "\"" + senderName + "\"无应答"
                                    } else {
                                        val builder = StringBuilder()
                                        if (inviteeList != null && inviteeList.size > 0) {
                                            // Invitees are joined with "、"; the trailing separator
                                            // is one character, so deleting the last character
                                            // removes it, e.g. ["a", "b"] gives "a、b".
                                            for (invitee in inviteeList) {
                                                builder.append(invitee)
                                                builder.append("、")
                                            }
                                            if (builder.isNotEmpty()) {
                                                builder.delete(builder.length - 1, builder.length)
                                            }
                                        }
                                        callText = if (isGroup) "\"" + builder + "\"无应答" else "无应答"
                                    }
                                }
                                5 -> {
                                    // A one-to-one call end shows the formatted call duration, and
                                    // the state is set to 128 for both cases, replacing the 264 or
                                    // 0 chosen above.
                                    callText = if (isGroup) "结束群通话" else TimeFormatter.formatCallDuration(callMessage.duration)
                                    messageInfo.state = 128
                                }
                                6 -> callText = if (isGroup) "\"" + senderName + "\"忙线" else "忙线中"
                                7 -> {
                                    val list = ArrayList<V2TIMMessage>()
                                    list.add(message)
                                    // Action 7 messages are deleted from local storage and hidden;
                                    // the result of the deletion is ignored.
                                    V2TIMManager.getMessageManager().deleteMessages(list, object : V2TIMCallback {
                                        override fun onError(code: Int, desc: String) {
                                        }

                                        override fun onSuccess() {
                                        }
                                    })
                                    return null
                                }
                                else -> callText = "不能识别的通话指令"
                            }
                            messageInfo.data = callText
                        }
                    }
                } catch (e: Exception) {
                    // an unparseable payload keeps the generic custom message text
                }
            }
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
            val faceElem = message.faceElem
            // Only faces with index 1 or more and non-null data are shown; any other face drops
            // the whole message.
            if (faceElem.index >= 1 && faceElem.data != null) {
                messageInfo.data = "[自定义表情]"
            } else {
                LogUtils.eTag("MessageInfoUtil", "faceElem data is null or index<1")
                return null
            }
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> messageInfo.data = "[位置]"
        V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
            val fileElem = message.fileElem
            // The cached file is named by the element uuid; without one, the current time in
            // milliseconds is prefixed to the original file name, which will not match an earlier
            // cache entry.
            var fileName = fileElem.uuid
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis().toString() + fileElem.fileName
            }

            val destFile = CachePaths.fileDir + fileName
            // Progress codes: a cached file gives 2 for the sender and 6 for the receiver; a
            // sender whose original local path still exists gets 2 with that path; every other
            // case gets 5 with the cache path as content.
            if (File(destFile).exists()) {
                if (messageInfo.isSending) {
                    messageInfo.progress = 2
                } else {
                    messageInfo.progress = 6
                }
                messageInfo.content = destFile
            } else {
                if (messageInfo.isSending) {
                    if (TextUtils.isEmpty(fileElem.path)) {
                        messageInfo.progress = 5
                        messageInfo.content = destFile
                    } else if (File(fileElem.path).exists()) {
                        messageInfo.progress = 2
                        messageInfo.content = fileElem.path
                    } else {
                        messageInfo.progress = 5
                        messageInfo.content = destFile
                    }
                } else {
                    messageInfo.progress = 5
                    messageInfo.content = destFile
                }
            }
            messageInfo.data = "[文件]"
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
            val videoElem = message.videoElem
            // The sender with a local snapshot reads the size from that file and points uri at the
            // local video; otherwise the cached video and snapshot are addressed by uuid and the
            // size comes from the element.
            if (messageInfo.isSending && !TextUtils.isEmpty(videoElem.snapshotPath)) {
                val imgSize = ImageUtil.getImageSize(videoElem.snapshotPath)
                messageInfo.width = imgSize[0]
                messageInfo.height = imgSize[1]
                messageInfo.content = videoElem.snapshotPath
                messageInfo.uri = BitmapSaver.toUri(videoElem.videoPath)
            } else {
                // not a local message: the cached video and snapshot are looked up by their uuids
                messageInfo.uri = Uri.parse(CachePaths.videoDir + videoElem.videoUUID)
                messageInfo.width = videoElem.snapshotWidth
                messageInfo.height = videoElem.snapshotHeight
                val snapshotPath = CachePaths.imageDir + videoElem.snapshotUUID
                if (File(snapshotPath).exists()) {
                    messageInfo.content = snapshotPath
                }
            }
            messageInfo.data = "[视频]"
        }
        V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
            val grouptips = message.groupTipsElem
            val type = grouptips.type
            var actionUserIDs = ""
            // Member IDs are joined with "，"; with more than three members the list stops after
            // two IDs plus "等", e.g. a, b, c, d, e gives "a，b等", while a, b, c gives "a，b，c". With
            // no members the operator's ID is used.
            if (grouptips.memberList.size > 0) {
                val tips: MutableList<V2TIMGroupMemberInfo> = grouptips.memberList
                for (i in tips.indices) {
                    val userInfo = tips[i]
                    if (i == 0) {
                        actionUserIDs += userInfo.userID
                    } else if (i == 2 && tips.size > 3) {
                        actionUserIDs += "等"
                        break
                    } else {
                        actionUserIDs += "，" + userInfo.userID
                    }
                }
            } else {
                actionUserIDs = grouptips.opMember.userID
            }
            // Every tip text starts with the colored user IDs; each matching type check below sets
            // the state and appends its own wording.
            var event = actionUserIDs.wrapFontColor
            if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN) {
                messageInfo.state = 259
                event += "加入群组"
            }
            if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE) {
                messageInfo.state = 259
                event += "被邀请进群"
            }
            if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT) {
                messageInfo.state = 260
                event += "退出群组"
            }
            if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED) {
                messageInfo.state = 261
                event += "被踢出群组"
            }
            if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN) {
                messageInfo.state = 263
                event += "被设置管理员"
            }
            if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN) {
                messageInfo.state = 263
                event += "被取消管理员"
            }
            if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE) {
                val changeList = grouptips.groupChangeInfoList
                // Each change appends its wording and sets the state; entries are separated by
                // "、", and the last matching entry decides the final state.
                for (i in changeList.indices) {
                    val info = changeList[i]
                    val type1 = info.type
                    if (type1 == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME) {
                        messageInfo.state = 262
                        event += "修改群名称为\"" + info.value + "\""
                    } else if (type1 == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION) {
                        messageInfo.state = 263
                        event += "修改群介绍为\"" + info.value + "\""
                    } else if (type1 == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION) {
                        messageInfo.state = 263
                        event += "修改群公告为\"" + info.value + "\""
                    } else if (type1 == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL) {
                        messageInfo.state = 263
                        event += "修改了群头像"
                    } else if (type1 == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER) {
                        messageInfo.state = 263
                        event += "转让群主给\"" + info.value + "\""
                    }
                    if (i < changeList.size - 1) {
                        event += "、"
                    }
                }
            }
            if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE) {
                val infoList = grouptips.memberChangeInfoList
                // Only the first member change entry is read; a positive mute time reports muting
                // with its formatted duration, zero or less reports the mute being lifted.
                if (infoList.size > 0) {
                    val info = infoList[0]
                    val muteTime = info.muteTime
                    if (muteTime > 0) {
                        messageInfo.state = 263
                        event += "被禁言\"" + TimeFormatter.formatDuration(muteTime) + "\""
                    } else {
                        messageInfo.state = 263
                        event += "被取消禁言"
                    }
                }
            }
            // Tips that produced no text are dropped instead of shown empty.
            if (TextUtils.isEmpty(event)) {
                return null
            }
            messageInfo.data = event
        }
        else -> {
        }
    }
    // custom and group tips messages have already set their own type
    if (elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && elemType != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
        // Other element types get their state from MessageBuilder, replacing any state written
        // inside their branch.
        messageInfo.state = MessageBuilder.toMessageFlag(elemType)
    }

    // A locally revoked message replaces the element's text, state and progress with revoke codes
    // and wording, chosen by own message, group message with the sender ID, or peer message.
    if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
        messageInfo.progress = 275
        messageInfo.state = 256
        if (messageInfo.isSending) {
            messageInfo.data = "你撤回了一条消息"
        } else {
            if (messageInfo.isSent) {
                val sourceId = messageInfo.sourceId
                messageInfo.data =
                    (if (sourceId != null) sourceId.wrapFontColor else null) + "撤回了一条消息"
            } else {
                messageInfo.data = "对方撤回了一条消息"
            }
        }
    } else {
        // Send status maps to progress only for own messages: sending 1, sent 2, failed 3; other
        // statuses keep any progress set earlier, such as a file's cache code.
        if (messageInfo.isSending) {
            when (message.status) {
                V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                    messageInfo.progress = 1
                }
                V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> {
                    messageInfo.progress = 2
                }
                V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                    messageInfo.progress = 3
                }
                else -> {
                }
            }
        }
    }

    return messageInfo
}

/**
 * Returns null for a null conversation, for types other than one-to-one and group, for the
 * "system:advert" user, and when there is no last message; otherwise builds the row from the
 * conversation and its converted last message.
 */
fun toConversationInfo(conversation: V2TIMConversation?): ConversationInfo? {
    if (conversation == null) return null

    val conversationInfo = ConversationInfo()

    val type = conversation.type
    if (type != V2TIMConversation.V2TIM_C2C && type != V2TIMConversation.V2TIM_GROUP)
        return null

    if ("system:advert" == conversation.userID) return null

    val v2TIMMssage = conversation.lastMessage ?: return null

    val group = (type == V2TIMConversation.V2TIM_GROUP)
    conversationInfo.setTimestamp(v2TIMMssage.timestamp)

    // The list holds at most one entry; when the last message is filtered out, lastMessage stays
    // unset but the timestamp above is still kept.
    val msgInfoList = toMessageInfoList(v2TIMMssage)
    if (msgInfoList != null && msgInfoList.isNotEmpty()) {
        conversationInfo.lastMessage = msgInfoList.last()
    }

    val accounts = AppConfigViewModel.sysConfig?.system_common?.notificationAccounts
    val userId = conversation.userID
    // The conversation's userID is matched against the configured notification account
    // identifiers, which then supply the avatar and nickname.
    if (userId == accounts?.customer?.identifier) {
        conversationInfo.faces = listOf(accounts?.customer?.faceUrl ?: "")
        conversationInfo.setShowName(accounts?.customer?.nick)
    } else if (userId == accounts?.system?.identifier) {
        conversationInfo.faces = listOf(accounts?.system?.faceUrl ?: "")
        conversationInfo.setShowName(accounts?.system?.nick)
    } else {
        conversationInfo.setShowName(conversation.showName)
        if (!group) {
            val faceUrls = mutableListOf<Any>()
            if (TextUtils.isEmpty(conversation.faceUrl)) {
                faceUrls.add(R.drawable.core_default_user_icon)
            } else {
                faceUrls.add(conversation.faceUrl)
            }
            // One-to-one conversations get a single face: the URL, or the default drawable
            // resource ID when the URL is null or empty; group conversations get no faces here.
            conversationInfo.faces = listOf(
                if (conversation.faceUrl.isNullOrEmpty()) R.drawable.core_default_user_icon else conversation.faceUrl,
            )
        }
    }

    // The ID is the group ID for groups and the peer user ID for one-to-one conversations, while
    // conversationID keeps the SDK's own identifier.
    if (group) {
        conversationInfo.setId(conversation.groupID)
    } else {
        conversationInfo.setId(conversation.userID)
    }
    conversationInfo.conversationID = conversation.conversationID
    conversationInfo.isGroup = group
    conversationInfo.unRead = conversation.unreadCount
    conversationInfo.draftText = conversation.draftText
    conversationInfo.draftTimestamp = conversation.draftTimestamp
    // The pinned flag is stored as isHold.
    conversationInfo.isHold = conversation.isPinned
    return conversationInfo
}

/**
 * Returns null for a null message, a deleted message or one with no element; otherwise a list with
 * the converted message, which is empty when toMessageInfo rejects it.
 */
fun toMessageInfoList(v2TIMMssage: V2TIMMessage?): List<MessageInfo>? {
    v2TIMMssage ?: return null
    if (v2TIMMssage.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED || v2TIMMssage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
        return null
    }
    val packages = ArrayList<MessageInfo>()
    val msgInfo = toMessageInfo(v2TIMMssage)
    if (msgInfo != null) packages.add(msgInfo)
    return packages
}
}
