/*
 * Builds outgoing chat messages for the Tencent IM SDK and classifies incoming custom payloads.
 * Each create function asks V2TIMManager's message manager for an SDK message and wraps it in a
 * MessageInfo marked as sending. That MessageInfo is stamped with the server time and the
 * logged-in user, and given a preview text and a numeric state for the message kind.
 * isSignalingMessage combines isTypingData and isAvCallData to flag custom messages that carry a
 * typing status or a call signal rather than chat content.
 */
package com.valdelor.shares.message.util

import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.valdelor.shares.message.data.MessageCustom
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.data.MessageTyping
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File
import org.json.JSONObject

object MessageBuilder {

    // Maps a message element type to the message type value used by MessageInfo
    fun toMessageFlag(type: Int): Int {
        // Unlisted types, such as 2, return -1. The create functions below set state to 0, 32, 48,
        // 64, 96 or 112, all of which are outputs here; custom messages use 128, which is not.
        return when (type) {
            1 -> 0
            3 -> 32
            6 -> 80
            7 -> 96
            8 -> 112
            4 -> 48
            5 -> 64
            9 -> 256
            else -> -1
        }
    }

    /**
     * Decodes the bytes as UTF-8 JSON into MessageTyping and returns true only when count is 14
     * and text equals the input-status marker. Any parse error, or a null result that makes the
     * field access throw, is swallowed and yields false.
     */
    fun isTypingData(data: ByteArray): Boolean {
        try {
            val utf8 = String(data, Charsets.UTF_8)
            val summary = Gson().fromJson(utf8, MessageTyping::class.java)
            if (summary.count == 14) {
                return TextUtils.equals(summary.text, "EIMAMSG_InputStatus_Ing")
            }
        } catch (ignored: Exception) {}
        return false
    }

    /**
     * Checks in order: key b equal to "av_call", key a equal to 4, key businessID equal to
     * "av_call", and only then a MessageCustom whose name is "av_call" with count at most 4. Bytes
     * that are not a JSON object throw and give false.
     */
    fun isAvCallData(data: ByteArray): Boolean {
        var isAvCall = false
        try {
            val utf8 = String(data, Charsets.UTF_8)
            val uncompressed = JSONObject(utf8)
            if (uncompressed.has("b") && "av_call" == uncompressed.getString("b")) {
                isAvCall = true
            } else if (uncompressed.has("a") && 4 == uncompressed.getInt("a")) {
                isAvCall = true
            } else if (uncompressed.has("businessID") && "av_call" == uncompressed.getString(
                    "businessID"
                )
            ) {
                isAvCall = true
            } else {
                val messageExtra = Gson().fromJson(utf8, MessageCustom::class.java)
                return TextUtils.equals(
                    messageExtra.name,
                    "av_call"
                ) && messageExtra.count <= 4
            }
        } catch (ignored: Exception) {}
        return isAvCall
    }

    // True for custom messages carrying a typing status or an audio/video call signal
    fun isSignalingMessage(message: V2TIMMessage?): Boolean {
        var isSignalingMessage = false
        // A null message, custom element or data returns false, and the call check runs only when
        // the typing check fails.
        if (message != null) {
            val customElem = message.customElem
            if (customElem != null) {
                val data = customElem.data
                if (data != null) {
                    isSignalingMessage = isTypingData(data)
                    if (!isSignalingMessage) {
                        isSignalingMessage = isAvCallData(data)
                    }
                }
            }
        }
        return isSignalingMessage
    }

    @JvmStatic
    fun createCustomMessage(data: String, description: String?): MessageInfo {
        val info = MessageInfo()
        val messageManager = V2TIMManager.getMessageManager()
        // The string payload is sent as UTF-8 bytes, the same encoding isTypingData and
        // isAvCallData read back.
        val sdk = data.toByteArray(Charsets.UTF_8)
        val customMessage = messageManager.createCustomMessage(sdk)
        info.isSending = true
        info.imMessage = customMessage
        info.duration = V2TIMManager.getInstance().serverTime
        info.state = 128
        info.sourceId = V2TIMManager.getInstance().loginUser
        // An empty or null description falls back to the generic custom-message preview text.
        info.data = if (TextUtils.isEmpty(description)) "[自定义消息]" else description
        return info
    }

    /** A place picked on the map: its description (street) and coordinates. */
    @JvmStatic
    fun createLocationMessage(desc: String?, longitude: Double, latitude: Double): MessageInfo {
        val info = MessageInfo()
        val locationMessage = V2TIMManager.getMessageManager().createLocationMessage(desc, longitude, latitude)
        info.data = "[位置]"
        info.duration = V2TIMManager.getInstance().serverTime
        info.isSending = true
        info.imMessage = locationMessage
        info.sourceId = V2TIMManager.getInstance().loginUser
        info.state = 96
        return info
    }

    @JvmStatic
    fun createFaceMessage(index: Int, faceName: String): MessageInfo {
        val info = MessageInfo()
        val messageManager = V2TIMManager.getMessageManager()
        val bytes = faceName.toByteArray(Charsets.UTF_8)
        // The face name travels as UTF-8 bytes alongside the index.
        val faceMessage = messageManager.createFaceMessage(index, bytes)
        info.data = "[自定义表情]"
        info.duration = V2TIMManager.getInstance().serverTime
        info.isSending = true
        info.imMessage = faceMessage
        info.sourceId = V2TIMManager.getInstance().loginUser
        info.state = 112
        return info
    }

    @JvmStatic
    fun createVoiceMessage(filePath: String?, duration: Int): MessageInfo {
        val info = MessageInfo()
        // The duration is handed to the SDK divided by 1000 with integer division, so 2500 becomes
        // 2 and anything under 1000 becomes 0.
        val soundMessage = V2TIMManager.getMessageManager().createSoundMessage(
                filePath,
                duration / 1000
            )
        info.content = filePath
        info.isSending = true
        info.imMessage = soundMessage
        info.data = "[语音]"
        info.duration = V2TIMManager.getInstance().serverTime
        info.sourceId = V2TIMManager.getInstance().loginUser
        info.state = 48
        return info
    }

    @JvmStatic
    fun createVideoMessage2(
        imagePath: String?,
        videoPath: String,
        width: Int,
        height: Int,
        duration: Long
    ): MessageInfo {
        val info = MessageInfo()
        // The container is always given as "mp4", and the Long duration is narrowed to Int before
        // dividing by 1000, e.g. 65400 becomes 65.
        val videoMessage = V2TIMManager.getMessageManager().createVideoMessage(
                videoPath,
                "mp4",
                duration.toInt() / 1000,
                imagePath
            )
        // The video file is kept both as a file Uri and as the raw path in remark, while content
        // holds the thumbnail path.
        info.uri = Uri.fromFile(File(videoPath))
        info.remark = videoPath
        info.content = imagePath
        info.width = width
        info.height = height
        info.isSending = true
        info.imMessage = videoMessage
        info.data = "[视频]"
        info.duration = V2TIMManager.getInstance().serverTime
        info.sourceId = V2TIMManager.getInstance().loginUser
        info.state = 64
        return info
    }

    @JvmStatic
    fun createTextMessage2(text: String?): MessageInfo {
        val info = MessageInfo()
        val textMessage = V2TIMManager.getMessageManager().createTextMessage(text)
        info.data = text
        info.duration = V2TIMManager.getInstance().serverTime
        info.isSending = true
        info.imMessage = textMessage
        info.sourceId = V2TIMManager.getInstance().loginUser
        info.state = 0
        return info
    }

    @JvmStatic
    fun createImageMessage2(
        imagePath: Uri?,
        width: Int,
        height: Int,
        isCrossSameUri: Boolean
    ): MessageInfo {
        val info = MessageInfo()
        // The SDK message is built from the path BitmapSaver returns; that path is stored in
        // content, while uri keeps the Uri the caller passed.
        val bitmapPath = BitmapSaver.getPath(imagePath)
        val imageMessage = V2TIMManager.getMessageManager().createImageMessage(bitmapPath)
        info.uri = imagePath
        info.content = bitmapPath
        // Width and height come from the caller here, whereas createImageMessageFromUri measures
        // them.
        info.width = width
        info.height = height
        info.isSending = true
        info.imMessage = imageMessage
        info.data = "[图片]"
        info.duration = V2TIMManager.getInstance().serverTime
        info.sourceId = V2TIMManager.getInstance().loginUser
        info.state = 32
        return info
    }

    @JvmStatic
    fun createImageMessageFromUri(imagePath: Uri?, isCrossSameUri: Boolean): MessageInfo {
        val info = MessageInfo()
        val bitmapPath = BitmapSaver.getPath(imagePath)
        val imageMessage = V2TIMManager.getMessageManager().createImageMessage(bitmapPath)
        info.uri = imagePath
        // The returned array is read as index 0 for width and index 1 for height.
        val sizes = ImageUtil.getImageSize(imagePath)
        info.content = bitmapPath
        info.width = sizes[0]
        info.height = sizes[1]
        info.isSending = true
        info.imMessage = imageMessage
        info.data = "[图片]"
        info.duration = V2TIMManager.getInstance().serverTime
        info.sourceId = V2TIMManager.getInstance().loginUser
        info.state = 32
        return info
    }
}
