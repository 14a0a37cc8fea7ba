/*
 * Runs one-to-one audio and video calls, with invitations carried over the IM signaling manager
 * and media carried by a shared TRTCCloud instance. Incoming invitations land in signalingListener
 * and are buffered in invitationMap. One second later invitationRunnable drains them: the first
 * opens the call screen and later ones addressed to this user get a busy reply. An outgoing call
 * enters its room first, and the dial invite is sent from onEnterRoom once entry succeeds. All
 * outgoing signals go through sendModel, shared call state is cleared by resetState, and SDK
 * events are relayed to weakly held CallCostView listeners.
 */
package com.valdelor.shares.message.presentation.call.trtc

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.data.CallMessage
import com.valdelor.shares.message.data.DelegateHolder
import com.valdelor.shares.message.data.OfflineMessageBean
import com.valdelor.shares.message.presentation.call.CallCostDialogFragment.CallEndInfo
import com.valdelor.shares.message.presentation.call.CallCostView
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import com.valdelor.shares.message.util.CachePaths
import com.valdelor.shares.message.util.CallTimerManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import app.access.prompt.UserPrefs
import app.common.di.ids.IdConstants
import app.network.auth.TokenStore
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Random

/**
 * Reachable only through instance. Constructing it registers signalingListener in init.
 */
class TRTCCallManager private constructor() {
    /**
     * Holds the raw arguments of onReceiveNewInvitation so invitationRunnable can replay them
     * after the buffering delay.
     */
    class InvitationInfo(
        val inviteID: String,
        val inviter: String,
        val inviteeList: MutableList<String>,
        val extra: String?
    )

    /**
     * Keyed by inviteID, so a repeated ID overwrites the earlier entry. Entries leave through
     * cleanupCall or the clear at the end of invitationRunnable.
     */
    private val invitationMap = HashMap<String, InvitationInfo>()
    /**
     * Every new invitation posts another run of this runnable. The first run to fire drains and
     * clears the map, so later runs find it empty and do nothing.
     */
    private val invitationRunnable = Runnable {
        Log.d(logTag, "invitationRunnable: ${invitationMap.size}")
        if (invitationMap.isNotEmpty()) {
            var hasHandle = false
            // HashMap iteration order is not arrival order, so the entry treated as first is not
            // necessarily the earliest invitation.
            for (key in invitationMap.keys) {
                val value = invitationMap[key]
                Log.d(
                    logTag,
                    "invitationRunnable: $key $value $hasPendingInvite"
                )
                value?.let {
                    // The first entry goes through handleInvitation, which either opens the call
                    // screen or sends a busy reply itself.
                    if (!hasHandle) {
                        handleInvitation(it.inviteID, it.inviter, it.inviteeList, it.extra)
                        hasHandle = true
                    } else if (hasPendingInvite) {
                        // hasPendingInvite is read after handleInvitation may have set it in
                        // processIncomingCall. Example: invitations A and B arrive within the
                        // second; A is handled, the flag becomes true, and B gets an action 6
                        // reject. Invitations that do not list this user are dropped without a
                        // reply.
                        if (it.inviteeList.contains(UserPrefs.getUserId())) {
                            val callModel = buildCallModel(
                                it.inviteID,
                                it.inviter,
                                it.inviteeList,
                                it.extra
                            )
                            // buildCallModel yields null for a missing extra or a hang-up marker,
                            // and such entries are skipped silently.
                            callModel?.let { m ->
                                // 忙线
                                sendModel(it.inviter, 6, m, false)
                            }
                        }
                    }
                }
            }
            // Cleared after the loop rather than removed during it, because removing keys while
            // iterating the key set would break the iterator.
            invitationMap.clear()
        }
    }

    companion object {
        /**
         * SYNCHRONIZED ensures that concurrent first accesses still build a single instance.
         */
        private val instanceLazy: Lazy<TRTCCallManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TRTCCallManager() }
        val instance: TRTCCallManager by instanceLazy
    }

    val logTag = "CallViewModel"
    /**
     * Used as the invite timeout and stamped into every CallMessage that sendModel sends.
     */
    private val timeOutCount = 30
    /**
     * Template for outgoing signals: createModel clones it, and dial and accept replace it with
     * the model they sent. resetState swaps in a fresh one.
     */
    private var lastCallModel = CallMessage()
    /**
     * An empty value means there is no call. It is filled from the ID returned by invite or from
     * an incoming callId.
     */
    private var currentCallId = ""
    private val listenerDispatcher = CallListenerDispatcher()
    /**
     * Set to true when an outgoing call starts or an incoming call is taken up. It stays true
     * until resetState. It gates busy replies and the dial invite in onEnterRoom.
     */
    private var hasPendingInvite = false
    /**
     * Room number that goes into the dial invite and into enterRoom. It is 0 after a reset.
     */
    private var roomId = 0
    /**
     * Set only by startOutgoingCall. It is read only in onEnterRoom, where enableVideo == true is
     * passed as sendModel's noDisturb argument.
     */
    var enableVideo: Boolean? = null
        private set
    /**
     * sendModel sets 8 synchronously when dialling. Every other value is set only inside SDK
     * success callbacks. resetState returns it to 0.
     */
    var callStatus: Int = 0 // 0 空闲 1 拨打成功 2 取消 3 拒绝 5 挂断 6 忙音 7 接通 8 拨打中

    /**
     * Created in setupTrtcListener and nulled in release. Every use is null-safe, so room calls
     * made before resume do nothing.
     */
    var trtcCloud: TRTCCloud? = null
        private set
    /**
     * Set when a remote user enters the room and cleared when they leave or on reset. While it is
     * non-null, getLastCallModel returns the model.
     */
    var remoteUserId: String? = null

    /**
     * Each handler except the timeout first filters through isCallingData, so only signals that
     * carry the call-type key are handled.
     */
    private val signalingListener = object : V2TIMSignalingListener() {
        // Returns true, meaning ignore, for null, for text that is not JSON, and for JSON without
        // the call-type key. It returns false only for a JSON object containing that key, which
        // sendModel always adds.
        private fun isCallingData(data: String?): Boolean {
            if (data == null) {
                return false
            }
            try {
                val jsonObject = JSONObject(data)
                if (jsonObject.has(CallMessage.SIGNALING_EXTRA_KEY_CALL_TYPE)) {
                    return false
                }
            } catch (e: Exception) {
                LogUtils.eTag(logTag, "isCallingData json parse error")
            }
            return true
        }

        // Any cancellation stops the timer and drops the buffered invitation. State is reset and
        // onCallStart dispatched only when the cancelled ID is the current call.
        override fun onInvitationCancelled(inviteID: String?, invitee: String?, data: String?) {
            if (isCallingData(data)) {
                return
            }
            cleanupCall(inviteID)
            if (currentCallId == inviteID) {
                resetState()
                listenerDispatcher.onCallStart()
            }
        }

        // Not filtered, since timeouts carry no data. If this user is among the invitees, the
        // missed call is reported with onCallEnd; otherwise each invitee of our own invite is
        // passed to onNumGame. State is reset in both cases.
        override fun onInvitationTimeout(
            inviteID: String?,
            inviteeList: MutableList<String>?,
        ) {
            cleanupCall(inviteID)
            // A null list gives null here, which takes the not-mine branch.
            val isMine = inviteeList?.contains(UserPrefs.getUserId())
            if (isMine == true) {
                listenerDispatcher.onCallEnd()
            } else {
                inviteeList?.forEach {
                    listenerDispatcher.onNumGame(it)
                }
            }
            resetState()
        }

        // The caller is already in the room from startOutgoingCall, so acceptance only stops the
        // timer and drops the buffered entry.
        override fun onInviteeAccepted(inviteID: String?, invitee: String, data: String?) {
            if (isCallingData(data)) {
                return
            }
            cleanupCall(inviteID)
        }

        // A busy reply is told apart from a plain reject by the line-busy key, which sendModel
        // adds for action 6.
        override fun onInviteeRejected(inviteID: String?, invitee: String?, data: String?) {
            if (isCallingData(data)) {
                return
            }
            cleanupCall(inviteID)
            if (currentCallId == inviteID) {
                try {
                    // Gson returns null for null input, so a reject without data reaches
                    // onChatEndAt. Only JSON syntax errors are caught.
                    val map = Gson().fromJson(
                        data,
                        MutableMap::class.java
                    ) as MutableMap<String, Any>?
                    if (map != null && map.containsKey(CallMessage.SIGNALING_EXTRA_KEY_LINE_BUSY)) {
                        listenerDispatcher.onChatStartAt(invitee)
                    } else {
                        listenerDispatcher.onChatEndAt(invitee)
                    }
                } catch (e: JsonSyntaxException) {
                    LogUtils.eTag(logTag, "onReceiveNewInvitation JsonSyntaxException:$e")
                }
            }
        }

        override fun onReceiveNewInvitation(
            inviteID: String,
            inviter: String,
            data: String?,
            inviteeList: MutableList<String>,
            extra: String?
        ) {
            // Here the call payload is in extra, and any invitation whose data is non-empty is
            // ignored.
            if (isCallingData(extra)) {
                return
            }
            data?.let {
                if (it.isNotEmpty()) {
                    return
                }
            }
            Log.d(logTag, "onReceiveNewInvitation: inviteID:$inviteID,inviter:$inviter")
            // Handling is deferred by one second so that invitations arriving together are
            // resolved in a single runnable pass.
            ThreadUtils.getMainHandler().postDelayed(invitationRunnable, 1000)
            invitationMap[inviteID] =
                InvitationInfo(inviteID, inviter, inviteeList, extra)
        }
    }

    /**
     * Registered at construction. resume adds it again and release removes it.
     */
    init {
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener)
    }

    /**
     * Builds the model and hands it to processIncomingCall. Afterwards the clone is stored only if
     * this call became current. On the busy path currentCallId still holds the earlier call, the
     * IDs differ, and lastCallModel keeps the ongoing call.
     */
    private fun handleInvitation(
        inviteID: String?,
        inviter: String,
        inviteeList: MutableList<String>,
        extra: String?
    ) {
        val callModel = buildCallModel(inviteID, inviter, inviteeList, extra)
        callModel?.let {
            processIncomingCall(it, inviter)
            if (currentCallId == it.callId) {
                lastCallModel = it.clone() as CallMessage
            }
        }
    }

    /**
     * Returns null when extra parses to null or carries the call-end key. Hang-ups are sent as
     * invitations too, so this check keeps them from ringing. After a JSON syntax error the partly
     * filled model is still returned.
     */
    private fun buildCallModel(
        inviteID: String?,
        inviter: String?,
        inviteeList: MutableList<String>,
        extra: String?
    ): CallMessage? {
        // The return null statements inside apply return from buildCallModel itself, because apply
        // is inline.
        return CallMessage().apply {
            this.callId = inviteID
            action = 1
            this.invitedList = inviteeList

            try {
                // Gson reads JSON numbers as Double, which is why version and roomId are cast to
                // Double before toInt.
                val extraMap =
                    Gson().fromJson(extra, MutableMap::class.java) as MutableMap<String, Any>?
                if (extraMap == null) {
                    LogUtils.eTag(logTag, "onReceiveNewInvitation extraMap is null, ignore")
                    return null
                }
                if (extraMap.containsKey(CallMessage.SIGNALING_EXTRA_KEY_VERSION)) {
                    this.version =
                        (extraMap[CallMessage.SIGNALING_EXTRA_KEY_VERSION] as Double).toInt()
                }
                if (extraMap.containsKey(CallMessage.SIGNALING_EXTRA_KEY_CALL_END)) {
                    LogUtils.eTag("TIMLog", "SIGNALING_EXTRA_KEY_CALL_END")
                    return null
                }
                if (extraMap.containsKey(CallMessage.SIGNALING_EXTRA_KEY_ROOM_ID)) {
                    this.roomId =
                        (extraMap[CallMessage.SIGNALING_EXTRA_KEY_ROOM_ID] as Double).toInt()
                }
                // orderId is set to null explicitly when the key is absent, so a missing order
                // never keeps an older value.
                if (extraMap.containsKey(CallMessage.SIGNALING_EXTRA_KEY_ORDER_ID)) {
                    this.orderId = extraMap[CallMessage.SIGNALING_EXTRA_KEY_ORDER_ID] as String?
                } else {
                    this.orderId = null
                }
            } catch (e: JsonSyntaxException) {
                LogUtils.eTag(logTag, "onReceiveNewInvitation JsonSyntaxException:$e")
            }
        }
    }

    /**
     * Stops the shared call timer and cancels every pending post of invitationRunnable. Only the
     * given inviteID leaves the map, so other buffered entries wait for the next invitation's
     * post.
     */
    private fun cleanupCall(inviteID: String?) {
        CallTimerManager.instance.stop()
        ThreadUtils.getMainHandler().removeCallbacks(invitationRunnable)
        if (inviteID != null) {
            invitationMap.remove(inviteID)
        }
    }

    /**
     * Copies the given model and sets its action, as in the busy reply to an incoming model.
     * Without a model it clones lastCallModel through createModel. Then it stamps sender and
     * timeout, builds the signaling payload and the offline push info, and calls the signaling
     * method for the action.
     */
    private fun sendModel(
        user: String,
        action: Int,
        model: CallMessage?,
        noDisturb: Boolean,
        endInfo: CallEndInfo? = null
    ) {
        val realCallModel: CallMessage
        if (model != null) {
            realCallModel = model.clone() as CallMessage
            realCallModel.action = action
        } else {
            realCallModel = createModel(action)
        }
        realCallModel.sender = UserPrefs.getUserId()
        realCallModel.timeout = timeOutCount

        // Action 5 requires a non-null endInfo, which hangUpWithInfo supplies after checking
        // chatEndAt.
        if(action == 5){

            if (!endInfo!!.chatEndAt.isNullOrEmpty()) {
                // Duration is in whole seconds from the two timestamps, and endInfo.duration is
                // used when either timestamp gives 0. Example: start 1,000,000 ms and end
                // 1,125,500 ms give 125 s, because integer division truncates.
                var start = AppHelper.getFixTimeMillis(endInfo.chatStartAt)
                var end = AppHelper.getFixTimeMillis(endInfo.chatEndAt)
                if(start==0L || end == 0L){
                    realCallModel.duration = endInfo.duration
                }else{
                    var duration = (end-start) / 1000
                    realCallModel.duration = duration.toInt()
                }
                realCallModel.totalCoin=endInfo.totalCoin
                realCallModel.totalCoinToConsume=endInfo.totalCoinConsume
                realCallModel.coinGame=endInfo.coinGame
                realCallModel.coinGameConsume=endInfo.coinGameConsume
                realCallModel.numGame=endInfo.numGame
                realCallModel.coinGift=endInfo.coinGift
                realCallModel.coinGiftOther=endInfo.coinGiftOther
                realCallModel.numGift=endInfo.numGift
                realCallModel.coinGiftConsume=endInfo.coinGiftConsume
                realCallModel.coinGiftConsumeOther = endInfo.coinGiftConsumeOther
                realCallModel.numGiftConsume=endInfo.numGiftConsume
                realCallModel.isCaller=endInfo.isCaller
                LogUtils.eTag("TIMLog", "发送清单realCallModel:$realCallModel")
            }
        }

        // Every action carries the version, call type 2 and __allow_send. The call-type key is
        // what makes the receiver's isCallingData let the signal through.
        val signalingData: MutableMap<String, Any?> = HashMap()
        signalingData[CallMessage.SIGNALING_EXTRA_KEY_VERSION] = CachePaths.version
        signalingData[CallMessage.SIGNALING_EXTRA_KEY_CALL_TYPE] = 2
        signalingData["__allow_send"] = true
        // The push ext is the serialized CallMessage inside OfflineMessageBean inside
        // DelegateHolder, stored as UTF-8 bytes.
        val containerBean = DelegateHolder()
        val entity = OfflineMessageBean()
        entity.content = Gson().toJson(realCallModel)
        entity.sender = V2TIMManager.getInstance().loginUser
        // 跳转类型：通话
        entity.action = 2
        var data: V2TIMOfflinePushInfo? = null
        entity.sendTime = AppConfigViewModel.serverTime
        containerBean.delegate = entity
        data = V2TIMOfflinePushInfo()
        data.setExt(Gson().toJson(containerBean).toByteArray())
        data.setAndroidOPPOChannelID("tuikit_common_msg")
        data.title = "MEETT"
        data.setIOSSound("voip_called.mp3")
        // When noDisturb is true, offline push is disabled for this signal.
        data.disablePush(noDisturb)
        when (action) {
            // 拨打
            1 -> {
                // invite returns its ID synchronously, so currentCallId is set before the
                // callback. The dial status 8 is set here and becomes 1 only on success.
                data.setDesc("你有一个通话请求")
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_ROOM_ID] =
                    realCallModel.roomId
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_ORDER_ID] =
                    realCallModel.orderId
                val inviteData = Gson().toJson(signalingData)
                callStatus = 8 // 拨打中
                currentCallId =
                    V2TIMManager.getSignalingManager().invite(
                        user, inviteData, false,
                        data, timeOutCount, object : V2TIMCallback {
                            override fun onError(errorCode: Int, errorMsg: String) {
                                LogUtils.eTag(
                                    logTag,
                                    "invite  callID:" + realCallModel.callId + ",error:" + errorCode + " desc:" + errorMsg
                                )
                                ToastUtils.showShort("拨号失败,error:$errorCode desc:$errorMsg")
                            }

                            override fun onSuccess() {
                                LogUtils.dTag(
                                    logTag,
                                    "invite success:$realCallModel"
                                )
                                // This changes only the local clone. lastCallModel was already
                                // replaced at the end of sendModel, which is why onEnterRoom
                                // copies currentCallId into it separately.
                                realCallModel.callId = currentCallId
                                realCallModel.timeout = timeOutCount
                                realCallModel.version = CachePaths.version
                                callStatus = 1 // 拨打成功
                            }
                        })
            }

            // 取消
            2 -> {
                // The call ID comes from the cloned model, that is from lastCallModel, not from
                // currentCallId.
                LogUtils.dTag(logTag, "cancel callID:$currentCallId")
                val cancelData = Gson().toJson(signalingData)
                V2TIMManager.getSignalingManager()
                    .cancel(realCallModel.callId, cancelData, object : V2TIMCallback {
                        override fun onError(errorCode: Int, errorMsg: String) {
                            LogUtils.eTag(
                                logTag,
                                "cancel callID:" + realCallModel.callId + ", error:" + errorCode + " desc:" + errorMsg
                            )
                        }

                        override fun onSuccess() {
                            LogUtils.dTag(
                                logTag,
                                "cancel success callID:" + realCallModel.callId
                            )
                            callStatus = 2 // 取消拨打
                        }
                    })
            }

            // 拒绝
            3 -> {
                // A plain reject carries no line-busy key, so the peer reports it with
                // onChatEndAt.
                val rejectData = Gson().toJson(signalingData)
                V2TIMManager.getSignalingManager().reject(realCallModel.callId, rejectData, object : V2TIMCallback {
                    override fun onError(errorCode: Int, errorMsg: String) {
                        LogUtils.eTag(logTag, "reject callID:" + realCallModel.callId + ", error:" + errorCode + " desc:" + errorMsg)
                    }

                    override fun onSuccess() {
                        LogUtils.dTag(logTag, "reject success callID:" + realCallModel.callId)
                        callStatus = 3 // 拒绝
                    }
                })
            }

            // 挂断
            5 -> {

                // A hang-up is a fresh invite with timeout 0 that carries the call-end key and the
                // billing fields. The receiver's buildCallModel drops it instead of ringing.
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_CALL_END] = realCallModel.duration

                signalingData[CallMessage.SIGNALING_EXTRA_KEY_totalCoin] = realCallModel.totalCoin
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_totalCoinToConsume] = realCallModel.totalCoinToConsume
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_coinGame] = realCallModel.coinGame

                signalingData[CallMessage.SIGNALING_EXTRA_KEY_coinGameConsume] = realCallModel.coinGameConsume
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_numGame] = realCallModel.numGame

                signalingData[CallMessage.SIGNALING_EXTRA_KEY_coinGift] = realCallModel.coinGift
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_coinGiftOther] = realCallModel.coinGiftOther
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_numGift] = realCallModel.numGift

                signalingData[CallMessage.SIGNALING_EXTRA_KEY_coinGiftConsume] = realCallModel.coinGiftConsume
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_coinGiftConsumeOther] = realCallModel.coinGiftConsumeOther
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_numGiftConsume] = realCallModel.numGiftConsume
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_isCall] = realCallModel.isCaller

                val hangupData = Gson().toJson(signalingData)
                LogUtils.eTag("TIMLog", "发送清单:$hangupData")
                V2TIMManager.getSignalingManager().invite(
                    user, hangupData, false,
                    data, 0, object : V2TIMCallback {
                        override fun onError(errorCode: Int, errorMsg: String) {
                            LogUtils.eTag(
                                logTag,
                                "invite-->hangup callID: " + realCallModel.callId + ", error:" + errorCode + " desc:" + errorMsg
                            )
                        }

                        override fun onSuccess() {
                            LogUtils.dTag(
                                logTag,
                                "invite-->hangup success callID:" + realCallModel.callId
                            )
                            callStatus = 5 // 挂断
                        }
                    })
            }

            // 忙线
            6 -> {
                // The busy reply is a reject whose data holds the line-busy key, with an empty
                // value.
                signalingData[CallMessage.SIGNALING_EXTRA_KEY_LINE_BUSY] = ""
                val busyData = Gson().toJson(signalingData)
                V2TIMManager.getSignalingManager()
                    .reject(realCallModel.callId, busyData, object : V2TIMCallback {
                        override fun onError(errorCode: Int, errorMsg: String) {
                            LogUtils.eTag(
                                logTag,
                                "reject  callID:" + realCallModel.callId + ", error:" + errorCode + " desc:" + errorMsg
                            )
                        }

                        override fun onSuccess() {
                            LogUtils.dTag(
                                logTag,
                                "reject success callID:" + realCallModel.callId
                            )
                            callStatus = 6 // 忙音
                        }
                    })
            }

            // 接听
            7 -> {
                // Accepting only signals the peer. acceptCall enters the room right after this
                // returns.
                val acceptData = Gson().toJson(signalingData)
                V2TIMManager.getSignalingManager().accept(realCallModel.callId, acceptData, object : V2TIMCallback {
                    override fun onError(errorCode: Int, errorMsg: String) {
                        LogUtils.eTag(logTag, "accept callID:" + realCallModel.callId + ", error:" + errorCode + " desc:" + errorMsg)
                    }

                    override fun onSuccess() {
                        LogUtils.dTag(logTag, "accept success callID:" + realCallModel.callId)
                        callStatus = 7 // 接通
                    }
                })
            }
        }
        // 更新历史数据
        if (action != 3 && action != 5 && action != 2 && model == null) {
            // Only signals built from lastCallModel with an action other than cancel, reject or
            // hang-up replace it. In the shown calls these are dial and accept.
            lastCallModel = realCallModel.clone() as CallMessage
        }
    }

    /**
     * Does nothing until setupTrtcListener has created trtcCloud. It applies beauty and encoder
     * settings, starts local audio, and then enters roomId as the logged-in user with the stored
     * user signature.
     */
    private fun enterRoom() {
        trtcCloud?.let {
            val beautyManager = it.beautyManager
            beautyManager.setBeautyStyle(1)
            beautyManager.setBeautyLevel(6F)
            val param = TRTCCloudDef.TRTCVideoEncParam()
            param.videoResolution = 110
            param.videoFps = 15
            param.videoBitrate = 1000
            param.videoResolutionMode = 1
            param.enableAdjustRes = true
            it.setVideoEncoderParam(param)
            LogUtils.v(logTag, "enterTRTCRoom:  room:$roomId")
            val trtcEnterParam = TRTCCloudDef.TRTCParams(
                IdConstants.requestCode,
                V2TIMManager.getInstance().loginUser,
                TokenStore.userSig, roomId, "", ""
            )
            trtcEnterParam.role = 20
            // Volume is reported to onUserVoiceVolume every 300 ms.
            it.enableAudioVolumeEvaluation(300)
            it.setAudioRoute(0)
            it.startLocalAudio()
            // Success or failure arrives asynchronously in onEnterRoom.
            it.enterRoom(trtcEnterParam, 0)
        }
    }


    /**
     * Used by every sendModel call without a model, so its call ID, room and order all come from
     * the last stored model.
     */
    private fun createModel(action: Int): CallMessage {
        val message: CallMessage = lastCallModel.clone() as CallMessage
        message.action = action
        return message
    }

    private fun generateCallId(): Int {
        val random = Random()
        // nextInt(Int.MAX_VALUE) yields 0 to Int.MAX_VALUE - 1, so the result lies between 1 and
        // Int.MAX_VALUE without overflow.
        return random.nextInt(Int.MAX_VALUE) + 1 //防止随机出0
    }

    /**
     * Replies busy when another call is already current and pending. Otherwise it marks the call
     * pending, adopts its ID and room, removes this user from the invitee list and opens the call
     * screen as callee.
     */
    private fun processIncomingCall(
        callModel: CallMessage,
        sender: String
    ) {
        // Only invitations listing this user get the busy reply. Others fall through to the state
        // updates below.
        if (!TextUtils.isEmpty(currentCallId) && hasPendingInvite) {
            val isMine = callModel.invitedList.contains(UserPrefs.getUserId())
            if (isMine) {
                // 忙线
                sendModel(sender, 6, callModel, false)
                return
            }
        }
        hasPendingInvite = true
        currentCallId = callModel.callId ?: ""
        roomId = callModel.roomId
        val calledList = callModel.invitedList
        // Removing self leaves only the other parties in invitedList.
        calledList.remove(UserPrefs.getUserId())
        TRTCVideoCallActivity.start(Utils.getApp(), CallInfo(sender, callModel.orderId, isCaller = false))

    }

    /**
     * 初始化 TRTCCloud 并设置回调
     */
    private fun setupTrtcListener() {
        // Guarded so repeated resume calls keep the existing instance and its listener.
        if (trtcCloud == null) {
            trtcCloud = TRTCCloud.sharedInstance(Utils.getApp())
            trtcCloud?.setListener(object : TRTCCloudListener() {

                // 语音回调
                override fun onUserVoiceVolume(
                    userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
                    totalVolume: Int
                ) {
                    // Entries without a userId are keyed by the current user's ID.
                    val volumeMap = HashMap<String, Int>()
                    userVolumes!!.forEach { userVolume ->
                        volumeMap[userVolume.userId ?: UserPrefs.getUserId()] = userVolume.volume
                    }
                    listenerDispatcher.onGiftCounts(volumeMap)

                }

                /**
                 * 进入房间回调
                 */
                override fun onEnterRoom(result: Long) {
                    LogUtils.dTag(logTag, "onEnterRoom result:$result")
                    // A negative result is an entry failure and resets state. onTimeUpdate
                    // receives the result in both cases.
                    if (result < 0) {
                        resetState()
                    } else {
                        // Sends the dial invite to the first entry of lastCallModel.invitedList.
                        // With an empty list nothing is sent.
                        if (hasPendingInvite) {
                            val first = lastCallModel.invitedList.firstOrNull()
                            first?.let {
                                sendModel(first, 1, null, enableVideo == true)
                                lastCallModel.callId = currentCallId
                            }

                        }
                    }
                    listenerDispatcher.onTimeUpdate(result)
                }

                /**
                 * 退出房间回调
                 */
                override fun onExitRoom(reason: Int) {
                    // The reason is passed to listeners unchanged.
                    LogUtils.dTag(logTag, "onExitRoom reason:$reason")
                    listenerDispatcher.onCount(reason)
                }

                /**
                 * 收到自定义消息回调
                 * userId    用户标识
                 * cmdID     命令ID
                 * seq       消息序号
                 * message   消息数据
                 */
                override fun onRecvCustomCmdMsg(
                    userId: String?,
                    cmdID: Int,
                    seq: Int,
                    message: ByteArray?
                ) {
                    listenerDispatcher.onPayload(userId, cmdID, seq, message)
                }

                /**
                 * 远端用户进入房间回调
                 */
                override fun onRemoteUserEnterRoom(userId: String?) {
                    // From here on getLastCallModel returns the model.
                    remoteUserId = userId
                    listenerDispatcher.onDuration(userId)
                }

                /**
                 * 远端用户离开房间回调
                 */
                override fun onRemoteUserLeaveRoom(userId: String?, i: Int) {
                    LogUtils.dTag(logTag, "onRemoteUserLeaveRoom userId:$userId, reason:$i")
                    remoteUserId = null
                    listenerDispatcher.onTotalCoin(userId)
                }

                /**
                 * 用户是否开启了音频上行回调
                 * userId  用户标识
                 * available  是否开启上行
                 */
                override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                    LogUtils.dTag(logTag, "onUserAudioAvailable userId:$userId, available:$available")
                    listenerDispatcher.onStatusChange(userId, available)
                }

                /**
                 * userId  用户标识
                 * available 画面是否开启
                 */
                override fun onUserVideoAvailable(userId: String?, available: Boolean) {
                    LogUtils.dTag(logTag, "onUserVideoAvailable userId:$userId, available:$available")
                    listenerDispatcher.onCoinUpdate(userId, available)
                }

                /**
                 * 错误监听
                 */
                override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                    // State is reset before listeners hear of the error.
                    resetState()
                    listenerDispatcher.onError(errCode, errMsg)
                }
            })
        }

    }

    /**
     * Leaves any room and resets state first. leaveRoom also drops all listeners, so addListener
     * must be called after resume.
     */
    fun resume() {
        resetState()
        leaveRoom()
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener)
        setupTrtcListener()
    }

    /**
     * trtcCloud is nulled so the next resume creates a new shared instance.
     */
    fun release() {
        V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener)
        trtcCloud = null
        TRTCCloud.destroySharedInstance()
    }

    /**
     * When canceled is false, a reject is sent and the room is left untouched. When canceled is
     * true, a cancel is sent and local media stops and the room is exited. resetState must follow
     * sendModel, which clones lastCallModel for the call ID. The success callback may later set
     * callStatus to 2 or 3 after this reset.
     */
    fun leaveCall(
        uid: String,
        canceled: Boolean,
        noDisturb: Boolean
    ) { // 取消/挂断 拒绝
        if (!canceled) {
            sendModel(uid, 3, null, noDisturb)
            resetState()
        } else {
            sendModel(uid, 2, null, noDisturb)
            trtcCloud?.stopLocalPreview()
            trtcCloud?.stopLocalAudio()
            trtcCloud?.exitRoom()
            resetState()
        }
    }

    /**
     * trtcCloud, enableVideo, invitationMap and the listeners are left untouched.
     */
    fun resetState() {
        hasPendingInvite = false
        currentCallId = ""
        roomId = 0
        lastCallModel = CallMessage()
        lastCallModel.version = CachePaths.version
        remoteUserId = null
        callStatus = 0
    }

    /**
     * The accept uses lastCallModel's call ID. The room entered is the roomId stored by
     * processIncomingCall.
     */
    fun acceptCall(
        uid: String
    ) {
        sendModel(
            uid,
            7, null, false
        )
        enterRoom()
    }

    /**
     * Listeners are held weakly and not deduplicated, so adding the same one twice notifies it
     * twice.
     */
    fun addListener(listener: CallCostView) {
        listenerDispatcher.addListener(listener)
    }

    // Drops the screens listening to the call, the call itself going on.
    fun removeListener() {
        listenerDispatcher.clearListeners()
    }

    // The call model while someone else is in the room with us, else null.
    fun getLastCallModel(): CallMessage? = if (remoteUserId != null) lastCallModel else null

    /**
     * Also drops every listener, not just the media.
     */
    fun leaveRoom() {
        trtcCloud?.stopLocalPreview()
        trtcCloud?.stopLocalAudio()
        trtcCloud?.exitRoom()
        listenerDispatcher.clearListeners()
    }

    /**
     * 自定义挂断逻辑
     */
    fun hangUpWithInfo(uid: String, callEndInfo: CallEndInfo) {
        // Without chatEndAt nothing is sent and call state is unchanged. Otherwise a hang-up is
        // sent, without leaving the room or resetting state.
        if(callEndInfo.chatEndAt.isNullOrEmpty()){
            ToastUtils.showShort("清单为空")
            return
        }

        sendModel(uid, 5, null,false,callEndInfo)
    }

    /**
     * Prepares lastCallModel and enters a fresh random room. The invite itself waits for
     * onEnterRoom, so nothing is sent unless resume has created trtcCloud.
     */
    fun startOutgoingCall(
        uid: String,
        orderId: String?,
        isVideoCall: Boolean
    ) {
        hasPendingInvite = true
        roomId = generateCallId()
        lastCallModel.action = 1
        lastCallModel.invitedList = mutableListOf(uid)
        lastCallModel.roomId = roomId
        lastCallModel.orderId = orderId
        enableVideo = isVideoCall
        enterRoom()
    }

    /**
     * Relays each callback to every listener that is still alive. Collected references are skipped
     * but stay in the list until clearListeners.
     */
    private class CallListenerDispatcher : CallCostView {
        private val listeners = ArrayList<WeakReference<CallCostView>>()

        override fun onError(code: Int, msg: String?) {
            for (ref in listeners) {
                ref.get()?.onError(code, msg)
            }
        }

        override fun onCallStart() {
            for (ref in listeners) {
                ref.get()?.onCallStart()
            }
        }

        override fun onChatStartAt(chatStartAt: String?) {
            for (ref in listeners) {
                ref.get()?.onChatStartAt(chatStartAt)
            }
        }

        override fun onChatEndAt(chatEndAt: String?) {
            for (ref in listeners) {
                ref.get()?.onChatEndAt(chatEndAt)
            }
        }

        override fun onDuration(duration: String?) {
            for (ref in listeners) {
                ref.get()?.onDuration(duration)
            }
        }

        override fun onCoinUpdate(duration: String?, isAdd: Boolean) {
            for (ref in listeners) {
                ref.get()?.onCoinUpdate(duration,isAdd)
            }
        }

        override fun onTotalCoin(totalCoin: String?) {
            for (ref in listeners) {
                ref.get()?.onTotalCoin(totalCoin)
            }
        }

        override fun onTimeUpdate(time: Long) {
            for (ref in listeners) {
                ref.get()?.onTimeUpdate(time)
            }
        }

        override fun onNumGame(numGame: String?) {
            for (ref in listeners) {
                ref.get()?.onNumGame(numGame)
            }
        }

        override fun onGiftCounts(volumeMap: Map<String, Int>) {
            for (ref in listeners) {
                ref.get()?.onGiftCounts(volumeMap)
            }
        }

        override fun onPayload(fromUserId: String?, cmdID: Int, seq: Int, data: ByteArray?) {
            for (ref in listeners) {
                ref.get()?.onPayload(fromUserId, cmdID, seq, data)
            }
        }

        override fun onCallEnd() {
            for (ref in listeners) {
                ref.get()?.onCallEnd()
            }
        }

        override fun onStatusChange(userId: String?, available: Boolean) {
            for (ref in listeners) {
                ref.get()?.onStatusChange(userId, available)
            }
        }

        override fun onCount(reason: Int) {
            for (ref in listeners) {
                ref.get()?.onCount(reason)
            }
        }

        fun addListener(listener: CallCostView) {
            listeners.add(WeakReference(listener))
        }

        fun clearListeners() {
            listeners.clear()
        }
    }
}
