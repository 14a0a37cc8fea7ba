package com.valdelor.shares.message.presentation.conversation

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.message.data.ConversationInfo
import com.valdelor.shares.message.domain.usecase.GetUsersCase
import com.valdelor.shares.message.util.MessageInfoUtil
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.access.prompt.UserPrefs
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch

class ConversationViewModel(
    val navManager: NavHandler,
    val getUsersCase: GetUsersCase
) :
    BaseViewModel<ConversationViewModel.ViewState, ConversationViewModel.ViewAction>(ViewState()) {
    private val TAG = "ConversationViewModel"
    var nextSeq: Long = 0
        private set
    private val configInfo get() = AppConfigViewModel.sysConfig?.system_common?.notificationAccounts

    companion object {
        /**
         * Shared by all instances; both the unread-count listener and the total-count query post
         * here.
         */
        val unreadCountLiveData = MutableLiveData<Int>()
    }

    private val advancedMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvMessageRevoked(msgID: String?) {
            refresh()
        }
    }

    init {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getConversationManager().setConversationListener(object : V2TIMConversationListener() {
            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                LogUtils.eTag("mUnreadTotal", totalUnreadCount)
                unreadCountLiveData.value = totalUnreadCount.toInt()
            }

            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
                onRefreshConversation(conversationList, false)
            }

            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>) {
                onRefreshConversation(conversationList, false)
            }
        })
    }

    override fun onCleared() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        super.onCleared()
    }

    /**
     * Every action ends the loading state.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ConversationsLoaded -> state.copy(isLoading = false, infos = viewAction.data)
            is ViewAction.WealthChanged -> state.copy(isLoading = false, wealth = viewAction.wealth)
            is ViewAction.OrderChanged -> state.copy(isLoading = false, order = viewAction.order)
            is ViewAction.StarChanged -> state.copy(isLoading = false, star = viewAction.star)
        }
    }

    /**
     * 刷新列表
     */
    fun onRefreshConversation(v2TIMConversationList: List<V2TIMConversation>, system: Boolean) {
        // Runs under a lock because the SDK listeners and the list callback all enter here and
        // mutate state.infos in place.
        synchronized(this) {
            LogUtils.w(TAG, "onRefreshConversation conversations:${v2TIMConversationList.size}")
            val infos = mutableListOf<ConversationInfo>()
            val userIds = arrayListOf<String>()
            v2TIMConversationList.forEach { v2TIMConversation: V2TIMConversation ->
                val info = MessageInfoUtil.toConversationInfo(v2TIMConversation)
                Log.i(TAG, "refreshConversation v2TIMConversation:${info?.showName} ${v2TIMConversation.groupType}")

                // 直播群、会议群不加入列表
                if (info != null &&
                    V2TIMManager.GROUP_TYPE_AVCHATROOM != v2TIMConversation.groupType &&
                    V2TIMManager.GROUP_TYPE_MEETING != v2TIMConversation.groupType
                ) {
                    infos.add(info)
                    // These ids are looked up through getUsersCase after the list is dispatched.
                    // An id is queued only when there is no avatar or the shown name is just the
                    // user id.
                    if (TextUtils.isEmpty(v2TIMConversation.faceUrl) || v2TIMConversation.showName == v2TIMConversation.userID) {
                        userIds.add(v2TIMConversation.userID)
                    }
                }

                // Entries with the "system:" or "custom:" prefix are pinned once; the null
                // callback means a failed pin is not reported.
                var isSystem = info?.id?.startsWith("system:") == true
                if (!isSystem) {
                    isSystem = info?.id?.startsWith("custom:") == true
                }
                if (isSystem && !v2TIMConversation.isPinned) {
                    V2TIMManager.getConversationManager().pinConversation(v2TIMConversation.conversationID, true, null)
                }
            }
            // On a listener update an empty list changes nothing; a full load with no entries
            // empties the list and clears the absent slots below.
            if (infos.size == 0) {
                if (!system) {
                    return
                }
                state.infos.clear()
            }
            // 已在列表中的会话只更新内容
            val hasInfoList = mutableListOf<ConversationInfo>()
            infos.forEach {
                for (item in state.infos) {
                    // A match needs both g() and m() equal. The existing object is updated in
                    // place, so its position and identity in state.infos are kept, and the new
                    // copy is dropped.
                    if (item.id == it.id && item.isGroup == it.isGroup) {
                        item.unRead = it.unRead
                        item.lastMessage = it.lastMessage
                        item.timestamp = it.timestamp
                        item.draftTimestamp = it.draftTimestamp
                        item.draftText = it.draftText
                        // f() and k() are copied only when the first element of f() is not an Int.
                        // An empty f() gives null here, so it is copied.
                        if (it.faces.firstOrNull() !is Int) {
                            item.faces = it.faces
                            item.showName = it.showName
                        }
                        hasInfoList.add(it)
                        break
                    }
                }
            }
            infos.removeAll(hasInfoList)
            hasInfoList.clear()

            var hasOrder = false
            var hasWealth = false
            var hasStar = false
            infos.forEach { item ->
                var url = ""
                // Each branch matches the configured identifier or the fixed fallback. When
                // configInfo is null, only the fallback strings can match.
                when (item.id) {
                    configInfo?.customer?.identifier,
                    "custom:customer-service" -> {
                        url = configInfo?.customer?.faceUrl ?: ""
                        item.faces = listOf(url)
                        item.showName = configInfo?.customer?.nick
                    }
                    configInfo?.system?.identifier, "system:system" -> {
                        url = configInfo?.system?.faceUrl ?: ""
                        item.faces = listOf(url)
                        item.showName = configInfo?.system?.nick
                    }
                    // Wealth, order and star entries go to their own state slots. Like the entry
                    // for the current user, they are removed from the list.
                    configInfo?.wallth?.identifier, "system:wallth" -> {
                        hasWealth = true
                        dispatch(ViewAction.WealthChanged(item))
                        hasInfoList.add(item)
                    }
                    configInfo?.order?.identifier, "system:order" -> {
                        hasOrder = true
                        dispatch(ViewAction.OrderChanged(item))
                        hasInfoList.add(item)
                    }
                    configInfo?.star?.identifier, "system:star" -> {
                        hasStar = true
                        dispatch(ViewAction.StarChanged(item))
                        hasInfoList.add(item)
                    }
                    UserPrefs.getUserId() -> {
                        hasInfoList.add(item)
                    }
                }
            }
            // Only a full load (system = true) clears a slot that is absent. Listener updates pass
            // partial lists, so absence there means nothing.
            if (system) {
                // 本次没有的系统会话清空
                if (!hasOrder) {
                    dispatch(ViewAction.OrderChanged(null))
                }
                if (!hasWealth) {
                    dispatch(ViewAction.WealthChanged(null))
                }
                if (!hasStar) {
                    dispatch(ViewAction.StarChanged(null))
                }
            }
            infos.removeAll(hasInfoList)
            if (infos.size > 0) {
                infos.forEach {
                    // Skips entries already present so repeated refreshes do not duplicate them.
                    if (!state.infos.contains(it)) {
                        state.infos.add(it)
                    }
                }
            }
            // Each pass reverses both groups, so running it twice keeps the original order within
            // each group. For example, top [A,B] and other [C,D] give [B,A,D,C] after one pass and
            // [A,B,C,D] after two.
            var sortList = sortConversations(state.infos)
            sortList = sortConversations(sortList)

            dispatch(ViewAction.ConversationsLoaded(sortList))

            if (userIds.isNotEmpty()) {
                // Applies to whatever state.infos holds when the result arrives, then re-sorts and
                // dispatches again.
                viewModelScope.launch {
                    val result = getUsersCase.execute(userIds)
                    if (result is GetUsersCase.Result.Success) {
                        state.infos.forEach { info ->
                            result.data.user.findMany.forEach {
                                if (info.id == it?.asUser?.id) {
                                    info.showName = it?.asUser?.username
                                    info.faces = listOf(it?.asUser?.avatar?.url ?: "")
                                }
                            }
                        }
                        sortList = sortConversations(state.infos)
                        sortList = sortConversations(sortList)
                        dispatch(ViewAction.ConversationsLoaded(sortList))
                    }
                }
            }
        }
    }

    override fun onInitialize() {
        // Clears the list in place, since the same ArrayList is carried across state copies.
        state.infos.clear()
    }

    override fun onRefresh() {
        // A sequence of 0 loads the first page of conversations.
        nextSeq = 0
        getConversationList(80)
    }

    // 置顶及系统会话在前，其余在后，两组各自倒序；自己的会话不显示
    private fun sortConversations(safeList: List<ConversationInfo>): ArrayList<ConversationInfo> {
        val list = arrayListOf<ConversationInfo>()
        val safeTop = arrayListOf<ConversationInfo>()
        val mStandardList = arrayListOf<ConversationInfo>()
        safeList.forEach {
            // The current-user check is only in the else branch, so a pinned or prefixed entry is
            // kept even if g() equals UserPrefs.userId.
            if (it.isHold || it.id.startsWith("system:") || it.id.startsWith("custom:")) {
                // top
                safeTop.add(it)
            } else if (it.id != UserPrefs.getUserId()) {
                mStandardList.add(it)
            }
        }
        safeTop.reverse()
        list.addAll(safeTop)
        mStandardList.reverse()
        list.addAll(mStandardList)
        return list
    }

    /**
     * 删除单个会话。
     *
     * @param position  位置
     * @param conversation 会话
     */
    fun deleteConversation2(position: Int, conversation: ConversationInfo) {
        // Without a conversation id there is nothing to delete, and the local list is left
        // untouched.
        if (conversation.conversationID.isNullOrBlank()) return
        Log.i(TAG, "deleteConversation index:$position|conversation:$conversation")
        V2TIMManager.getConversationManager().deleteConversation(conversation.conversationID, object : V2TIMCallback {
            override fun onSuccess() {
                Log.i(TAG, "deleteConversation success")
            }

            override fun onError(code: Int, desc: String) {
                Log.e(TAG, "deleteConversation error:$code, desc:$desc")
            }
        })

        // Removed locally at once, whatever the SDK result.
        if (state.infos.remove(conversation)) {
            // Two sort passes here, so each group keeps its order relative to state.infos.
            dispatch(ViewAction.ConversationsLoaded(sortConversations(sortConversations(state.infos))))
        }
    }

    fun deleteConversationById(conversationId: String) {
        Log.i(TAG, "deleteConversation conversation:$conversationId")
        V2TIMManager.getConversationManager().deleteConversation(conversationId, object : V2TIMCallback {
            override fun onSuccess() {
                Log.i(TAG, "deleteConversation success")
                // Iterates backwards so that removeAt does not shift indices not yet visited.
                for (i in state.infos.indices.reversed()) {
                    if (state.infos[i].conversationID == conversationId) {
                        state.infos.removeAt(i)
                    }
                }

                dispatch(ViewAction.ConversationsLoaded(sortConversations(sortConversations(state.infos))))
            }

            override fun onError(code: Int, desc: String) {
                Log.e(TAG, "deleteConversation error:$code, desc:$desc")
            }
        })
    }

    fun getConversationList(count: Int = 80) {
        // Returns silently when not logged in; isLoading stays as it was.
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            return
        }
        viewModelScope.launch {
            V2TIMManager.getConversationManager().getConversationList(nextSeq, count, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
                    val conversationList = v2TIMConversationResult.conversationList
                    onRefreshConversation(conversationList, true)
                    V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
                        override fun onSuccess(aLong: Long) {
                            unreadCountLiveData.value = aLong.toInt()
                        }

                        override fun onError(code: Int, desc: String) {
                        }
                    })
                    val userIds: ArrayList<String?> = ArrayList()
                    for (v2TIMConversation in conversationList) {
                        userIds.add(v2TIMConversation.userID)
                    }
                    if (userIds.isNotEmpty()) {
                        V2TIMManager.getInstance().getUsersInfo(userIds, object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                            override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>) {

                            }

                            override fun onError(code: Int, desc: String) {

                            }
                        })
                    }
                }

                override fun onError(code: Int, desc: String) {
                    LogUtils.w(TAG, "loadConversation getConversationList error, code = $code, desc = $desc")
                }
            })
        }
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val infos: ArrayList<ConversationInfo> = arrayListOf(),
        val order: ConversationInfo? = null, // 订单
        val star: ConversationInfo? = null, // 明星
        val wealth: ConversationInfo? = null, // 财富
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class ConversationsLoaded(val data: ArrayList<ConversationInfo>) : ViewAction()
        class WealthChanged(val wealth: ConversationInfo?) : ViewAction()
        class OrderChanged(val order: ConversationInfo?) : ViewAction()
        class StarChanged(val star: ConversationInfo?) : ViewAction()
    }
}
