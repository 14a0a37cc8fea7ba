/*
 * Keeps the message list of one open conversation in step with the IM SDK's message manager and
 * with the list adapter passed in. loadChatMessages requests a page of history, and
 * HistoryLoadCallback and loadMoreHistory pass each page to processHistoryMessages. That method
 * sets aside deletion markers, then applyHistoryMessages prepends the page and fetches order
 * details for some custom rows. sendC2CMessage and sendGroupMessage show a pending row at once and
 * later replace it through updateExistingMessage, matched by uuid. All paths change the shared
 * state.infos list in place, notify the adapter by row index and dispatch LoadedMessages.
 * updateChatInfo must run first, because the loaders return early while chatInfo is null.
 */
package com.valdelor.shares.message.presentation.chat

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.message.data.CallMessage
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.message.data.DelegateHolder
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.data.OfflineMessageBean
import com.valdelor.shares.message.domain.usecase.SendServerAutoMsg
import com.valdelor.shares.message.presentation.chat.ui.layout.message.ChatMessageAdapter
import com.valdelor.shares.message.util.MessageInfoUtil
import com.valdelor.shares.order.domain.cases.GetOrderDetailCase
import com.valdelor.shares.order.module.bean.OrderBean
import app.ui.nav.NavHandler
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * The adapter is driven directly with notify calls that carry indices into state.infos, so its
 * rows must stay aligned with that list. loadChatMessages hands it the same list through
 * setDataSource, and every insert, removal or replacement is reported right after the list
 * changes.
 */
class ChatMessageViewModel (
    val navManager: NavHandler,
    private val orderDetailCase: GetOrderDetailCase,
    private val sendServerAutoMsg: SendServerAutoMsg,
    val adapter: ChatMessageAdapter,
    private val errorHandler : ErrorHandler,
):BaseViewModel<ChatMessageViewModel.ViewState, ChatMessageViewModel.ViewAction>(initialState = ViewState()) {
    /**
     * infos is a mutable list that the methods change in place. State copies made by reduce keep
     * the same list reference rather than a snapshot.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val infos : ArrayList<MessageInfo> = ArrayList()
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState
    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        /**
         * Every dispatch passes state.infos itself, so reduce only flips isLoading to false and
         * reinstalls the same list.
         */
        class LoadedMessages(val data: ArrayList<MessageInfo>)
            : ViewAction()
    }

    private val tag = "ChatViewModel"

    /**
     * The open conversation, changed only through updateChatInfo. Most SDK callbacks return early
     * when it is null, so replies that arrive after the conversation is cleared leave the list
     * alone.
     */
    var chatInfo: ChatInfo? = null
        private set


    /**
     * The earliest loaded message, used as the anchor for the next history request. Null means a
     * first load: loadChatMessages clears the lists, applyHistoryMessages replaces rather than
     * extends, and HistoryLoadCallback runs its auto-message check. onRefresh resets it.
     */
    private var oldestMessage: MessageInfo? = null
    /**
     * Set once a history page comes back shorter than pageSize. loadChatMessages then stops
     * requesting, and only a first load (oldestMessage null) clears it again.
     */
    private var noMoreHistory = false
    /**
     * A reply holding exactly 20 messages triggers loadMoreHistory. A shorter reply sets
     * noMoreHistory.
     */
    private val pageSize = 20
    /**
     * processHistoryMessages discards any page whose timestamp is at or before this value. The
     * field is public, so moving it forward discards replies stamped earlier.
     */
    var startTime = System.currentTimeMillis()

    /**
     * Time of the last read report. Starting at 0 makes the first markReadLimited call report at
     * once, because the difference is far above 1000 ms.
     */
    private var lastReadReportTime = 0L
    /**
     * False while one delayed read report is waiting on the main handler. Further calls inside
     * that window are dropped.
     */
    private var canReportRead = true


    /**
     * Set to true when messages are appended and when a first history page is applied.
     */
    val messagesChanged = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String>()

    /**
     * Holds the rows whose state is 64 or 32. applyHistoryMessages and addMessages rebuild it from
     * the whole list and keep only progress 2 or 0. addMessageInfo appends without the progress
     * test.
     */
    val storages = ArrayList<MessageInfo>()

    /**
     * Reset to false at the start of each load and set to true only when the first page request
     * fails. Failures of chained loadMoreHistory requests do not touch it.
     */
    val historyError = MutableLiveData<Boolean>()

    /**
     * A row counts as a duplicate only if uuid, timestamp and the text of data all match, so a
     * copy whose data changed is treated as new. Null is never contained. Each call scans the
     * whole list.
     */
    private fun containsMessage(msg: MessageInfo?) : Boolean {
        if (msg == null) {
            return false
        }
        return state.infos.any {
            it.uuid == msg.uuid && it.timestamp == msg.timestamp && it.data.toString() == msg.data.toString()
        }
    }

    /**
     * Appends one message at the bottom. It returns true for null and for duplicates as well, so
     * true does not prove that a row was added.
     */
    private fun addMessageInfo(msg: MessageInfo?): Boolean {
        if (msg == null) {
            Log.d(tag, "addMessageInfo checkExist msg == null")
            // A null message only refreshes row 0 and reports success.
            adapter.notifyItemChanged(0)
            return true
        }

        if (containsMessage(msg)) {
            Log.d(tag, "addMessageInfo checkExist true")
            return true
        }

        // The first message ever added becomes the history anchor, so later pages load from behind
        // it.
        if (oldestMessage == null) {
            oldestMessage = msg
        }

        if (msg.state == 64 || msg.state == 32) {
            storages.add(msg)
        }
        val infoAdded = state.infos.add(msg)
        Log.d(tag, "addMessageInfo ${state.infos.size}msg:$msg")
        // The new row's index is size - 1 after the add. For example, a list growing from 5 to 6
        // rows reports an insert at index 5.
        adapter.notifyItemRangeInserted(state.infos.size - 1, 1)
        dispatch(ViewAction.LoadedMessages(state.infos))
        messagesChanged.value = true
        return infoAdded
    }

    fun onConversationCleared(info: ChatInfo) {
        // 删除当前正在聊天的会话的消息，需要清空界面
        if (info.id == chatInfo?.id && info.type == chatInfo?.type) {
            updateChatInfo(null)
            titleLiveData.value = null
            state.infos.clear()
            storages.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Handles the reply to the request made by loadChatMessages. info is the conversation at
     * request time, so the id checks here and the equality check in processHistoryMessages ignore
     * replies for a conversation that has since been switched.
     */
    private inner class HistoryLoadCallback(
        private val model: ChatMessageViewModel,
        private val info: ChatInfo
    ) : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
            synchronized(this) {
                // 客服会话首次加载时，前10条消息中没有 1045 类型的自定义消息则发送服务端自动消息
                if (info.id == model.chatInfo?.id && info.id == "custom:customer-service" && model.oldestMessage == null) {
                    var isSend = false
                    // Only the head of the reply is scanned: 10 entries when 10 or more came back.
                    // A reply of 4 messages is scanned in full.
                    val scopeList = if (v2TIMMessages.size >= 10){
                        v2TIMMessages.subList(0,10)
                    }else{
                        v2TIMMessages
                    }
                    for(message in scopeList){
                        if(message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                            val data: ByteArray = message.customElem.data
                            // Uri.getQueryParameter throws on opaque URIs, so payloads that are
                            // not hierarchical are skipped before the type query.
                            val uri = Uri.parse(String(data))
                            if (!uri.isOpaque){
                                if (uri.getQueryParameter("type") == "1045") {
                                    isSend = true
                                    break
                                }
                            }
                        }
                    }

                    if(!isSend){
                        sendAutoMessage()
                    }
                }

                // first is read before applyHistoryMessages sets oldestMessage. The current time
                // passes the startTime check unless startTime was moved forward.
                processHistoryMessages(v2TIMMessages, info, model.oldestMessage == null, System.currentTimeMillis())
                // A full page means more history may exist, so the older pages are chained through
                // loadMoreHistory, anchored at this reply's last entry. Conversations whose id
                // starts with "system" are not chained, and loadMoreHistory itself continues only
                // for one-to-one chats.
                if (info.id == model.chatInfo?.id && info.id?.startsWith("system") != true) {
                    if (v2TIMMessages.size == pageSize) {
                        model.loadMoreHistory(v2TIMMessages.lastOrNull(), info, v2TIMMessages.size, System.currentTimeMillis())
                    }
                }
            }
        }

        override fun onError(i: Int, s: String) {
            historyError.value = true
        }
    }

    /**
     * Returns without requesting while the SDK is not logged in or no conversation is open. A
     * first load clears both lists and rebinds the adapter before the request. Later calls fetch
     * the page before oldestMessage unless noMoreHistory is set.
     */
    fun loadChatMessages() {

        historyError.value = false

        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            return
        }

        if (chatInfo == null) {
            return
        }

        synchronized(this) {
            if (oldestMessage == null) {
                noMoreHistory = false
                state.infos.clear()
                storages.clear()
                // The adapter gets the same list object, so later notify indices refer to
                // state.infos.
                adapter.setDataSource(state.infos)
            }
            if (noMoreHistory) {
                return
            }
        }

        viewModelScope.launch {
            // chatInfo is read again inside the coroutine, so no request is made if the
            // conversation was cleared meanwhile.
            val info = chatInfo ?: return@launch
            val callback = HistoryLoadCallback(this@ChatMessageViewModel, info)
            // Both calls use oldestMessage's IM message as the anchor. A null anchor starts from
            // the newest messages.
            if (info.type == V2TIMConversation.V2TIM_C2C) {
                V2TIMManager.getMessageManager()
                    .getC2CHistoryMessageList(info.id, pageSize, oldestMessage?.imMessage, callback)
            } else {
                V2TIMManager.getMessageManager()
                    .getGroupHistoryMessageList(info.id, pageSize, oldestMessage?.imMessage, callback)
            }
        }

    }


    /**
     * Runs the use case in viewModelScope. Success needs no further step here, and failures go to
     * errorHandler.
     */
    private fun sendAutoMessage() {

        viewModelScope.launch {

            when (val result = sendServerAutoMsg.execute()) {
                is SendServerAutoMsg.Result.Success -> {

                }

                is SendServerAutoMsg.Result.Error -> {
                    errorHandler.showError(result.msg)
                }
            }
        }
    }



    /**
     * For one-to-one chats, the open conversation is marked read when userId matches its id;
     * otherwise the conversation with userId is marked. Groups always mark the open group. Without
     * an open conversation nothing happens.
     */
    private fun markRead(isC2c: Boolean, userId: String?) {
        val info = chatInfo ?: return
        if (isC2c) {
            if (userId == info.id) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo?.id, markReadCallback)
            } else {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, markReadCallback)
            }
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo?.id, markReadCallback)
        }
    }

    /**
     * Failures are only logged, together with the current login status, and are not retried.
     */
    private val markReadCallback = object : V2TIMCallback {
        override fun onError(i: Int, s: String) {
            Log.d(tag, "processHistoryMsgs setReadMessage failed, code = $i, desc = $s")
            Log.e(tag, "loginStatus：" + V2TIMManager.getInstance().loginStatus)
        }

        override fun onSuccess() {
            Log.d(tag, "processHistoryMsgs setReadMessage success")
        }
    }


    /**
     * Turns one SDK page into rows. With no open conversation, it clears the list and stops. A
     * page for another conversation (compared with equals) or with a timestamp at or before
     * startTime is dropped.
     */
    private fun processHistoryMessages(v2TIMMessages: List<V2TIMMessage>, info: ChatInfo, first: Boolean, timestamp: Long) {
        Log.d(tag, "processHistoryMsgs: ${chatInfo?.id} ${timestamp <= startTime}  ${chatInfo != info} ")
        if (chatInfo == null) {
            state.infos.clear()
            return
        }
        if (chatInfo != info) {
            return
        }
        if (timestamp <= startTime) {
            return
        }



        synchronized(this) {
            val isC2c = info.type == V2TIMConversation.V2TIM_C2C
            if (first) {
                // On a first page, the read report uses the sender of the reply's last entry. That
                // entry is also the anchor later pages start from.
                val message = v2TIMMessages.lastOrNull()
                markReadLimited(isC2c, message?.userID)
            }
            // A short page ends paging; for example, 7 of 20 sets noMoreHistory.
            if (v2TIMMessages.size < pageSize) {
                noMoreHistory = true
            }
            val msgList = ArrayList(v2TIMMessages)
            // Reversed so the page can be prepended in one block at index 0, above the rows
            // already shown.
            msgList.reverse()

            val outMessages = ArrayList<MessageInfo>()
            val customMessages = ArrayList<V2TIMMessage>()
            val deletedMessages = ArrayList<V2TIMMessage>()
            val shouldDeleteMessages = ArrayList<MessageInfo>()
            for (v2TIMMessage in msgList) {

                // A custom payload that is JSON with msgID and type "3" is a marker naming another
                // message. Its msgID is stored in localCustomData, and it is held apart instead of
                // shown. The equality test is against the string "3", so a numeric 3 does not
                // match. Payloads that are not JSON throw and fall through as ordinary messages.
                if (v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    try {
                        val data: ByteArray = v2TIMMessage.customElem.data
                        val s = String(data)
                        val jsonObject = JSONObject(s)
                        if (jsonObject.has("msgID") && jsonObject.has("type")
                            && jsonObject["type"] == "3"
                        ) {
                            v2TIMMessage.localCustomData = jsonObject.getString("msgID")
                            customMessages.add(v2TIMMessage)
                            continue
                        }
                    } catch (ex: java.lang.Exception) {

                    }
                }

                // One SDK message can yield several rows. A null result adds nothing.
                val msgInfoList = MessageInfoUtil.toMessageInfoList(v2TIMMessage)
                if (msgInfoList != null) {
                    outMessages.addAll(msgInfoList)
                }
            }

            for (info in outMessages) {
                // 处理发送中的消息
                if (info.progress == 1) {
                    if (CallMessage.parse(info.imMessage) == null) {
                        Log.d(tag, "processHistoryMsgs: ${info.imMessage}")
                        if (isC2c) {
                            sendC2CMessage(info, true, true)
                        } else {
                            sendGroupMessage(info, true)
                        }
                    }
                }

                // Iterating backwards keeps removeAt from shifting indices not yet visited. On the
                // first load that pairs a marker with its target, the target is flagged with the
                // deleted text, state 256 and progress 274, and the marker is kept out of the SDK
                // delete. On a later load the target is already flagged, so the target and the
                // marker are both deleted and the target is left out of the page.
                for (removeIndex in customMessages.indices.reversed()) {
                    val deletedMessage = customMessages[removeIndex]
                    if (info.uuid == deletedMessage.localCustomData) {
                        if (info.imMessage?.localCustomData != "已删除") {
                            info.imMessage?.localCustomData = "已删除"
                            info.state = 256
                            info.progress = 274
                            customMessages.removeAt(removeIndex)
                        } else {
                            info.imMessage?.let { deletedMessages.add(it) }
                            shouldDeleteMessages.add(info)
                        }
                    }
                }
            }
            outMessages.removeAll(shouldDeleteMessages) // 从历史消息中删除掉已删除的消息
            customMessages.addAll(deletedMessages)

            // The page is applied whether the SDK delete succeeds or fails, so markers are never
            // shown. The apply happens only once the callback runs.
            if (customMessages.isNotEmpty()) {
                V2TIMManager.getMessageManager().deleteMessages(customMessages, object : V2TIMCallback {
                    override fun onSuccess() {
                        LogUtils.iTag(tag, "deleteMessages success")
                        applyHistoryMessages(outMessages, first)
                    }

                    override fun onError(code: Int, desc: String) {
                        LogUtils.wTag(tag, "deleteMessages code:$code|desc:$desc")
                        applyHistoryMessages(outMessages, first)
                    }
                })
            } else {
                applyHistoryMessages(outMessages, first)
            }

        }


    }

    /**
     * Prepends a processed page. When no anchor exists yet, the list is cleared first, so a first
     * page replaces anything shown before it.
     */
    private fun applyHistoryMessages(outMessages: ArrayList<MessageInfo>, first: Boolean) {
        if (oldestMessage == null) {
            state.infos.clear()
        }

        // An empty page keeps the previous anchor instead of clearing it.
        oldestMessage = outMessages.firstOrNull() ?: oldestMessage
        state.infos.addAll(0, outMessages)
        // For example, with 20 rows shown and a 15-message page, rows 0 to 14 are reported
        // inserted and the old rows move to 15 to 34.
        adapter.notifyItemRangeInserted(0, outMessages.size)
        dispatch(ViewAction.LoadedMessages(state.infos))



        Log.d(tag, "加载数据完成: ${state.infos.size}")
        storages.clear()
        for ((index, info) in state.infos.withIndex()) {
            if ((info.state == 64 || info.state == 32)
                && (info.progress == 2 || info.progress == 0)
            ) {
                storages.add(info)
            }

            // Custom rows not sourced from "system" qualify when their URI type is "1027", or
            // "1050" with no order items attached yet, and localCustomData is empty. Their detail
            // is then fetched by the "ID" query, or else "id", and the row index is passed so the
            // reply refreshes that row. Because the whole list is scanned, each apply fetches
            // again for every qualifying row.
            if (info.sourceId?.startsWith("system") != true) {
                if (info.imMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val data: ByteArray = info.imMessage!!.customElem.data
                    val uri = Uri.parse(String(data))
                    if (!uri.isOpaque) {
                        val cusType = uri.getQueryParameter("type")
                        if (cusType == "1027"
                            || (cusType == "1050" && info.uploadTask == null && info.downloadTask == null)
                        ) {
                            if (info.imMessage?.localCustomData.isNullOrEmpty()) {
                                (uri.getQueryParameter("ID") ?: uri.getQueryParameter("id"))?.let { orderID ->
                                    getOrderDetail(orderID, true, info, index)
                                }
                            }
                        }
                    }

                }
            }
        }

        // Only a first page signals a change; older pages prepend quietly.
        if (first) {
            messagesChanged.value = true
        }
    }


    /**
     * Returns a LiveData at once and fills it when the use case succeeds. On success, the order's
     * items are stored in uploadTask and downloadTask, which stops the "1050" check from fetching
     * again. The row at position is then refreshed. Errors go to errorHandler, and the LiveData
     * stays empty.
     */
    fun getOrderDetail(
        orderID: String,
        refresh: Boolean,
        msg: MessageInfo? = null,
        position: Int? = null,
    ): MutableLiveData<OrderBean> {
        val liveData = MutableLiveData<OrderBean>()

        viewModelScope.launch {

            when (val result = orderDetailCase.execute(orderID, refresh)) {
                is GetOrderDetailCase.Result.Success -> {

                    liveData.value = result.data

                    msg?.uploadTask = result.data.orderItem
                    msg?.downloadTask = result.data.datingItem

                    if (position != null) {
                        adapter.notifyItemChanged(position)
                    }

                }

                is GetOrderDetailCase.Result.Error -> {
                    errorHandler.showError(result.msg)
                }
            }
        }

        return liveData
    }


    /**
     * The list is cleared only when the id changes; a new object with the same id keeps the rows.
     * The history anchor is not reset here, which onRefresh does.
     */
    fun updateChatInfo(info: ChatInfo?) {
        if (info?.id != chatInfo?.id) {
            state.infos.clear()
            adapter.notifyDataSetChanged()
        }
        chatInfo = info
    }


    /**
     * Appends a batch of messages. An empty batch returns true. A duplicate is not added again;
     * instead, the newest row with its uuid takes the batch entry's progress, if that progress
     * differs, and that row is refreshed.
     */
    fun addMessages(msg: List<MessageInfo>): Boolean {
        if (msg.isEmpty()) {
            return true
        }

        val notExistMessages = ArrayList<MessageInfo>()
        for (info in msg) {
            if (containsMessage(info)) {
                for ((index, existInfo) in state.infos.withIndex().reversed()) {
                    if (existInfo.uuid == info.uuid && existInfo.progress != info.progress) {
                        existInfo.progress = info.progress
                        adapter.notifyItemChanged(index)
                        break
                    }
                }
                continue
            }

            notExistMessages.add(info)
        }

        // Without an anchor, the first new message becomes one.
        if (oldestMessage == null) {
            oldestMessage = notExistMessages.firstOrNull()
        }

        // addAll returns false when every entry was a duplicate, and so does this method.
        val infosAdd = state.infos.addAll(notExistMessages)
        // For example, 10 rows plus 3 new ones report an insert of 3 at index 10. An all-duplicate
        // batch reports a zero-length insert and still dispatches.
        adapter.notifyItemRangeInserted(state.infos.size - notExistMessages.size, notExistMessages.size)
        dispatch(ViewAction.LoadedMessages(state.infos))
        messagesChanged.value = true
        // storages is rebuilt and order details are fetched by the same rules as in
        // applyHistoryMessages.
        storages.clear()

        for ((index, info) in state.infos.withIndex()) {
            if ((info.state == 64 || info.state == 32)
                && (info.progress == 2 || info.progress == 0)
            ) {
                storages.add(info)
            }

            if (info.sourceId?.startsWith("system") != true) {
                if (info.imMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val data: ByteArray = info.imMessage!!.customElem.data
                    val uri = Uri.parse(String(data))
                    if (!uri.isOpaque) {
                        val cusType = uri.getQueryParameter("type")
                        if (cusType == "1027"
                            || (cusType == "1050" && info.uploadTask == null && info.downloadTask == null)
                        ) {
                            if (info.imMessage?.localCustomData.isNullOrEmpty()) {
                                (uri.getQueryParameter("ID") ?: uri.getQueryParameter("id"))?.let { orderID ->
                                    getOrderDetail(orderID, true, info, index)
                                }
                            }
                        }
                    }

                }
            }
        }
        return infosAdd
    }

    /**
     * Deletes the row's IM message, plus custom when given, from the SDK store. Without an IM
     * message nothing happens. The row is removed only on success, with a conversation still open,
     * and when position is not -1. markDeleted passes -1 so the row stays and shows as deleted.
     */
    fun deleteMessage(position: Int, msg: MessageInfo, custom: V2TIMMessage? = null) {

        msg.imMessage?.let { message ->
            val messageList = if (custom != null) listOf(message, custom) else listOf(message)

            V2TIMManager.getMessageManager().deleteMessages(messageList, object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {
                    LogUtils.wTag(tag, "deleteMessages code:$code|desc:$desc")
                }

                override fun onSuccess() {
                    if (chatInfo == null) return
                    LogUtils.iTag(tag, "deleteMessages success")
                    if (position != -1) {
                        adapter.removeMessage(msg)
                    }
                }
            })

        }

    }

    /**
     * On success, every row with the message's uuid gets state 256 and progress 275 and leaves
     * storages. The refresh goes to the caller's position, not to a searched index. Codes 20016
     * and 20022 get their own toast; other failures show the code and description.
     */
    fun revokeMessage(position: Int, msg: MessageInfo) {
        V2TIMManager.getMessageManager().revokeMessage(msg.imMessage, object : V2TIMCallback {
            override fun onSuccess() {

                if (chatInfo == null) {
                    return
                }
                for (info in state.infos) {
                    if (info.uuid == msg.uuid) {
                        if (info.state == 64 || info.state == 32) {
                            storages.remove(info)
                        }
                        info.state = 256
                        info.progress = 275
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            override fun onError(code: Int, desc: String) {
                if (code == 20016) {
                    ToastUtils.showLong("消息发送已超过2分钟")
                } else if (code == 20022) {
                    ToastUtils.showLong("撤回失败:消息未发送成功")
                } else {
                    ToastUtils.showLong("撤回失败:$code=$desc")
                }
            }
        })
    }

    /**
     * Returns without sending when msg is null, already has progress 1, no conversation is open,
     * or the conversation is a group. The send call returns the message id at once. The row is
     * then shown as pending, and the callback later updates it by that id.
     */
    fun sendC2CMessage(msg: MessageInfo?, first: Boolean, isCallSig: Boolean) {

        if (msg != null && msg.progress != 1) {
            chatInfo ?: return
            if (chatInfo?.type == V2TIMConversation.V2TIM_GROUP) {
                return
            }
            msg.isSending = true
            msg.isRead = true
            val holder = DelegateHolder()
            holder.delegate = OfflineMessageBean().apply {
                data = msg.data.toString()
                // Falls back to the logged-in user when the message carries no sourceId.
                sourceId = msg.sourceId ?: V2TIMManager.getInstance().loginUser
                appName = "Talkly"
            }
            val v2TIMOfflinePushInfo = V2TIMOfflinePushInfo()
            // The push extension is the holder serialized by Gson, as UTF-8 bytes.
            val toJson = Gson().toJson(holder)
            v2TIMOfflinePushInfo.ext = toJson.toByteArray(StandardCharsets.UTF_8)
            v2TIMOfflinePushInfo.androidOPPOChannelID = "tuikit_common_msg"
            v2TIMOfflinePushInfo.title = "Talkly"
            v2TIMOfflinePushInfo.desc = "你收到一条Talkly消息"

            // Offline push is disabled when isCallSig is true.
            v2TIMOfflinePushInfo.disablePush(isCallSig)
            val message = msg.imMessage!!

            val msgID = V2TIMManager.getMessageManager().sendMessage(message, chatInfo!!.id, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo,
                object : V2TIMSendCallback<V2TIMMessage> {
                    override fun onProgress(progress: Int) {
                        LogUtils.eTag("TIMLog", progress)
                    }

                    // Some codes show a specific toast, and every failure is logged. Unless the
                    // conversation was cleared, the row is set to progress 3 and refreshed.
                    override fun onError(code: Int, desc: String) {
                        if (code == 80001) {
                           ToastUtils.showLong("文本中可能包含敏感词汇："+desc)
                        }
                        if (code == 80002) {
                           ToastUtils.showLong("消息长度过长，最大限制消息长度8kb")
                        }
                        if (code == 7005) {
                           ToastUtils.showLong("文件大小超出限制，最大限制100MB")
                        }
                        if (code == 7006) {
                           ToastUtils.showShort("文件为空")
                        }
                        LogUtils.w(tag, "sendMessage fail:$code=$desc")
                        if (chatInfo == null) {
                            return
                        }
                        msg.progress = 3
                        updateExistingMessage(msg)

                    }

                    // If the server copy converts to a row, that row replaces the pending one.
                    // Otherwise the local row is kept with progress 2, the server message, and the
                    // server timestamp in duration, which onReadReceipt compares with receipts.
                    override fun onSuccess(uiMessage: V2TIMMessage) {
                        LogUtils.w(tag, "sendMessage onSuccess:" + uiMessage.msgID)
                        if (chatInfo == null) {
                            LogUtils.wTag(tag, "sendMessage unSafetyCall")
                            return
                        }

                        val msgInfo = MessageInfoUtil.toMessageInfo(uiMessage)
                        if (msgInfo == null) {
                            msg.progress = 2
                            msg.duration = uiMessage.timestamp
                            msg.imMessage = uiMessage
                            updateExistingMessage(msg)
                        } else {
                            updateExistingMessage(msgInfo)
                        }


                    }
                }


            )
            LogUtils.iTag(tag, "sendMessage msgID:$msgID")
            // replaceMessage, updateExistingMessage and the send callbacks all find the row by
            // this uuid.
            msg.uuid = msgID
            // A message with state 256 or more is sent without any row being shown or replaced.
            // Otherwise first replaces the existing row with the same uuid and moves it to the
            // bottom, while false appends a new row.
            if (msg.state < 256) {
                msg.progress = 1
                if (first) {
                    replaceMessage(msg)
                } else {
                    addMessageInfo(msg)
                }
            }
        }
    }

    /**
     * Works like sendC2CMessage for groups. Here the push holder gets type 2 and the group id, and
     * msg.sourceId is overwritten with the group id. When relatedMsg is given, no row is added or
     * changed at send time or on failure. A type "3" custom reply then deletes both the sent
     * message and relatedMsg.
     */
    fun sendGroupMessage(msg: MessageInfo?, first: Boolean, relatedMsg: MessageInfo? = null) {
        if (msg == null || msg.progress == 1) {
            return
        }
        chatInfo ?: return
        if (chatInfo?.type != V2TIMConversation.V2TIM_GROUP) {
            return
        }
        msg.isSending = true
        msg.isRead = true
        val holder = DelegateHolder()
        holder.delegate = OfflineMessageBean().apply {
            data = msg.data.toString()
            sourceId = msg.sourceId ?: V2TIMManager.getInstance().loginUser
            appName = "Talkly"
        }
        // These two assignments overwrite the type and the sourceId set inside apply.
        holder.delegate!!.type = 2
        holder.delegate!!.sourceId = chatInfo!!.id

        msg.isSent = true
        msg.sourceId = chatInfo!!.id
        val v2TIMOfflinePushInfo = V2TIMOfflinePushInfo()
        val toJson = Gson().toJson(holder)
        v2TIMOfflinePushInfo.ext = toJson.toByteArray(StandardCharsets.UTF_8)
        v2TIMOfflinePushInfo.androidOPPOChannelID = "tuikit_common_msg"
        v2TIMOfflinePushInfo.title = "Talkly"
        v2TIMOfflinePushInfo.desc = "你收到一条Talkly消息"
        val message = msg.imMessage!!
        // For the group id "testMeeting", the content is also sent as plain text to the group
        // "AVChatRoom". Text uses its text, custom uses msg.data, and sound and other types use
        // fixed labels. The result of that send is only logged.
        if (chatInfo!!.id == "testMeeting") {
            var content: Any?
            when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> content = message.textElem.text
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> content = msg.data
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> content = "[语音]"
                else -> content = "未知消息"
            }

            V2TIMManager.getInstance().sendGroupTextMessage(content.toString(), "AVChatRoom",
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, object : V2TIMSendCallback<V2TIMMessage?> {
                    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                        LogUtils.w(tag, "世界视频向直播群发送消息 onSuccess:" + v2TIMMessage?.msgID)
                    }

                    override fun onError(code: Int, desc: String?) {
                        LogUtils.w(tag, "世界视频向直播群发送消息 onError:$code=$desc")
                    }

                    override fun onProgress(progress: Int) {
                        LogUtils.w(tag, "世界视频向直播群发送消息 progress:$progress")
                    }

                }
            )


        }
        // After the group check above, this passes null as the receiver and the open group id as
        // the group id.
        val msgID = V2TIMManager.getMessageManager().sendMessage(message, if (chatInfo?.type == V2TIMConversation.V2TIM_GROUP) null else chatInfo!!.id, if (chatInfo?.type == V2TIMConversation.V2TIM_GROUP) chatInfo!!.id else null,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage) {
                    LogUtils.w(tag, "sendMessage onSuccess:" + v2TIMMessage.msgID)
                    if (chatInfo == null) {
                        LogUtils.wTag(tag, "sendMessage unSafetyCall")
                        return
                    }
                    // Without relatedMsg, success is handled as in the one-to-one path.
                    if(relatedMsg == null){
                        val msgInfo = MessageInfoUtil.toMessageInfo(v2TIMMessage)
                        if(msgInfo == null){
                            msg.progress = 2
                            msg.duration = v2TIMMessage.timestamp
                            msg.imMessage = v2TIMMessage
                            updateExistingMessage(msg)
                        }else{
                            updateExistingMessage(msgInfo)
                        }
                    }
                    // 服务端返回删除指令（type 为 "3"）时，同时删除本条与关联的本地消息
                    if(v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && relatedMsg != null){
                        try{
                            val data : ByteArray = v2TIMMessage.customElem.data
                            val s = data.toString(Charsets.UTF_8)
                            val jsonObject = JSONObject(s)
                            // Only the string "3" matches; payloads that fail to parse are
                            // ignored.
                            if(jsonObject.has("msgID") && jsonObject.has("type") &&
                                jsonObject["type"] == "3" ) {
                                V2TIMManager.getMessageManager().deleteMessages(
                                    listOf(v2TIMMessage,relatedMsg.imMessage),
                                    DeleteMessagesCallback(this@ChatMessageViewModel,relatedMsg)
                                )
                            }
                        }catch (e:Exception){

                        }
                    }
                }

                override fun onError(code: Int, desc: String) {
                    if (code == 80002) {
                       ToastUtils.showLong("消息长度过长，最大限制消息长度8kb")
                    }
                    if (code == 80001) {
                       ToastUtils.showLong("文本中可能包含敏感词汇："+desc)
                    }
                    if (code == 7005) {
                       ToastUtils.showShort("文件大小超出限制，最大限制100MB")
                    }
                    if (code == 7006) {
                       ToastUtils.showShort("文件为空")
                    }
                    if (code == 10017) {
                       ToastUtils.showShort("你已被管理员禁言，请规范言行哦")
                    }

                    LogUtils.w(tag, "sendMessage fail:$code=$desc")
                    if (chatInfo == null) {
                        return
                    }
                    // A send with relatedMsg leaves rows untouched on failure.
                    if (relatedMsg != null) {
                        return
                    }
                    msg.progress = 3
                    updateExistingMessage(msg)

                }

                override fun onProgress(progress: Int) {
                    LogUtils.eTag("TIMLog", progress)
                }
            })
        // With relatedMsg, msg keeps its uuid and no row is shown.
        if (relatedMsg == null){
            LogUtils.iTag(tag, "sendMessage msgID:$msgID")
            msg.uuid = msgID
            if (msg.state < 256) {
                msg.progress = 1
                if (first) {
                    replaceMessage(msg)
                } else {
                    addMessageInfo(msg)
                }
            }
        }

    }

    /**
     * Holds the view model explicitly because it is not an inner class. On success, the related
     * message gets state 256, progress 274 and isSending, and every row with its uuid is
     * refreshed. On failure, the message is removed from the adapter.
     */
    private class DeleteMessagesCallback(
        private val model: ChatMessageViewModel,
        private val message: MessageInfo

    ) : V2TIMCallback {
        override fun onSuccess() {
            LogUtils.iTag(model.tag, "deleteMessages success")
            message.state = 256
            message.progress = 274
            message.isSending = true
            for ((index, info) in model.state.infos.withIndex().reversed()) {
                if (info.uuid == message.uuid) {
                    model.adapter.notifyItemChanged(index)
                }
            }
        }

        override fun onError(code: Int, desc: String) {
            LogUtils.wTag(model.tag, "deleteMessages code:$code|desc:$desc")
            model.adapter.removeMessage(message)
        }
    }


    /**
     * Swaps a row for a newer copy with the same uuid by removing the last matching row and
     * appending the copy at the bottom. For example, [A, B, C] with B replaced becomes [A, C, B'].
     * A matching storages entry also moves to the end. The method returns false when no row
     * matches, and otherwise returns what addMessageInfo returns.
     */
    private fun replaceMessage(info: MessageInfo): Boolean {
        if (info.state == 64 || info.state == 32) {
            val infoIndex = storages.indexOfLast { it.uuid == info.uuid }
            if (infoIndex != -1) {
                storages.removeAt(infoIndex)
                storages.add(info)
            }
        }

        val index = state.infos.indexOfLast { it.uuid == info.uuid }
        if (index != -1) {
            state.infos.removeAt(index)
            adapter.notifyItemRangeRemoved(index, 1)
        }
        if (index == -1) {
            return false
        }
        return addMessageInfo(info)
    }


    /**
     * Replaces the last row with the same uuid in place and refreshes it, returning false when
     * none exists. The storages entry is replaced only for progress 2 and state 64 or 32.
     */
    private fun updateExistingMessage(info: MessageInfo): Boolean {
        if (info.progress == 2 && (info.state == 64 || info.state == 32)) {
            val infoIndex = storages.indexOfLast { it.uuid == info.uuid }
            if (infoIndex != -1) {
                storages[infoIndex] = info
            }
        }
        val infoIndex = state.infos.indexOfLast { it.uuid == info.uuid }
        if (infoIndex != -1) {
            state.infos[infoIndex] = info
            adapter.notifyItemChanged(infoIndex)
            return true
        }
        return false
    }

    /**
     * Continues paging only for the open conversation (compared with equals), a one-to-one chat, a
     * full previous page and a non-null anchor. Each reply is processed with the timestamp
     * captured for this call, then the next request follows. The chain stops on a short or empty
     * page, on a request error, or when a guard fails.
     */
    private fun loadMoreHistory(lastMessage: V2TIMMessage?, info: ChatInfo?, messageSize: Int, timestamp: Long) {
        if (!(chatInfo != null && chatInfo == info)) {
            return
        }
        if (info?.type == V2TIMConversation.V2TIM_C2C && messageSize == pageSize) {
            if (lastMessage == null) {
                return
            }
            Log.d(tag, "加载1000条数据: ${info.id} $timestamp")
            V2TIMManager.getMessageManager()
                .getC2CHistoryMessageList(
                    info.id,
                    pageSize,
                    lastMessage,
                    object : V2TIMValueCallback<List<V2TIMMessage>> {
                        override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                            processHistoryMessages(v2TIMMessages, info, false, timestamp)
                            // The next step uses this reply's last entry as the anchor and a fresh
                            // timestamp.
                            loadMoreHistory(v2TIMMessages.lastOrNull(), chatInfo, v2TIMMessages.size, System.currentTimeMillis()
                            )
                        }

                        override fun onError(code: Int, desc: String) {
                        }
                    })
        }
    }

    /**
     * Every row with this uuid gets state 256 and progress 274 and is refreshed. The row's IM
     * message and msg are then deleted from the SDK store, with position -1 so the row stays.
     */
    fun markDeleted(msgID: String, msg: V2TIMMessage) {
        val infos = state.infos
        for (i in infos.indices.reversed()) {
            val info = infos[i]
            if (info.uuid == msgID) {
                info.state = 256
                info.progress = 274
                adapter.notifyItemChanged(i)
                deleteMessage(-1, info, msg)
            }
        }
    }

    /**
     * Marks rows with this uuid as state 256 and progress 275 without calling the SDK.
     */
    fun markRevoked(msgID: String) {
        val infos = state.infos
        for (i in infos.indices.reversed()) {
            val info = infos[i]
            if (info.uuid == msgID) {
                info.state = 256
                info.progress = 275
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * Rows whose duration is at or before the receipt's timestamp are marked isSelected and
     * refreshed, if not set already. Later rows are cleared without a refresh. With a receipt at
     * 1000, a row at 900 becomes selected and a row at 1100 does not.
     */
    fun onReadReceipt(max: V2TIMMessageReceipt) {
        val infos = state.infos
        for (i in infos.indices.reversed()) {
            val info = infos[i]
            if (info.duration > max.timestamp) {
                info.isSelected = false
            } else if (!info.isSelected) {
                info.isSelected = true
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * LoadedMessages is the only action: it ends loading and installs the given list.
     */
    override fun reduce(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.LoadedMessages -> state.copy(isLoading = false, infos = viewAction.data)
    }

    // 已读上报限制为每秒最多一次，间隔不足时延迟上报
    fun markReadLimited(isC2c: Boolean, userId: String?) {
        // For example, with the last report at 10000 ms and a call at 10400 ms, the difference is
        // 400, so a report is posted 600 ms later. Calls made before it fires only log. The
        // delayed report uses the arguments of the call that scheduled it.
        val currentReportTimestamp = System.currentTimeMillis()
        val timeDiff = currentReportTimestamp - lastReadReportTime
        if (timeDiff >= 1000L) {
            markRead(isC2c, userId)
            lastReadReportTime = currentReportTimestamp
        } else if (canReportRead) {
            val waitTime = 1000L - timeDiff
            Log.d(tag, "limitReadReport : Please retry after $waitTime ms.")
            canReportRead = false
            ThreadUtils.getMainHandler().postDelayed({
                markRead(isC2c, userId)
                lastReadReportTime = System.currentTimeMillis()
                canReportRead = true
            }, waitTime)
        } else {
            Log.d(tag, "limitReadReport : Reporting , please wait.")
        }
    }

    // Sends into the open conversation: a group message for a group (type 2), else one-to-one
    fun sendMessage(msg: MessageInfo?, first: Boolean) {
        if (chatInfo?.type == V2TIMConversation.V2TIM_GROUP) {
            sendGroupMessage(msg, first)
        } else {
            sendC2CMessage(msg, first, false)
        }
    }

    /** The chat room starts it once the IM login is done: the newest page loads. */
    override fun onInitialize() = onRefresh()

    /**
     * Clearing the anchor makes loadChatMessages treat this as a first load: the list is cleared,
     * noMoreHistory is reset, and the newest page is requested.
     */
    override fun onRefresh() {

        oldestMessage = null
        loadChatMessages()

    }
}
