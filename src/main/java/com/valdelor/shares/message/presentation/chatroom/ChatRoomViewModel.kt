/*
 * Drives the chat room screen. On initialization it loads world channel data for a fixed cutoff
 * time and folds it into ViewState through reduce. The moderation and bullet-chat methods each run
 * one mutation and hand back a new LiveData. Every call is launched in viewModelScope, so pending
 * work is cancelled when the view model is cleared. Errors go to the shared ErrorHandler rather
 * than into state or LiveData, so callers only ever observe successful data.
 */
package com.valdelor.shares.message.presentation.chatroom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.ChatGroupBanUserMutation
import app.graphql.ChatGroupCreateBulletChatMutation
import app.graphql.ChatGroupLiveTimeMutation
import app.graphql.ChatGroupSetMuteMutation
import app.graphql.WorldChannelExtendQuery
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.TimeUtils
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.message.domain.mutate.ChatRoomMutate
import com.valdelor.shares.message.domain.usecase.GetChatRoomCase
import kotlinx.coroutines.launch
import java.util.TimeZone

class ChatRoomViewModel(
    val navManager: NavHandler,
    private val chatMutate: ChatRoomMutate,
    private val getChatRoomCase: GetChatRoomCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<ChatRoomViewModel.ViewState, ChatRoomViewModel.ViewAction>(ViewState()) {

    /**
     * Returns the LiveData at once. It stays empty until the mutation succeeds, and it stays empty
     * for good on an error or any other result type.
     */
    fun liveTimeMutation(): MutableLiveData<ChatGroupLiveTimeMutation.Data> {
        val liveData = MutableLiveData<ChatGroupLiveTimeMutation.Data>()
        viewModelScope.launch {
            val result = chatMutate.liveTimeMutation()
            when (result) {
                is ChatRoomMutate.ChatRoomResult.SetLiveTimeSuccess -> liveData.value = result.data
                is ChatRoomMutate.ChatRoomResult.Error -> handleApolloError.showError(result.msg)
                else -> {}
            }
        }
        return liveData
    }

    //禁言
    fun setMute(uid: String, ban: Int): MutableLiveData<ChatGroupSetMuteMutation.Data> {
        val liveData = MutableLiveData<ChatGroupSetMuteMutation.Data>()
        viewModelScope.launch {
            // ban is passed to ChatRoomMutate unchanged, and its meaning is defined there.
            val result = chatMutate.setMute(uid, ban)
            when (result) {
                is ChatRoomMutate.ChatRoomResult.SetMuteSuccess -> liveData.value = result.data
                is ChatRoomMutate.ChatRoomResult.Error -> handleApolloError.showError(result.msg)
                else -> {}
            }
        }
        return liveData
    }

    //封号
    fun banUser(uid: String): MutableLiveData<ChatGroupBanUserMutation.Data> {
        val liveData = MutableLiveData<ChatGroupBanUserMutation.Data>()
        viewModelScope.launch {
            // Only BanUserSuccess fills the LiveData. A success result of another type falls into
            // the else branch and is ignored.
            val result = chatMutate.banUser(uid)
            when (result) {
                is ChatRoomMutate.ChatRoomResult.BanUserSuccess -> liveData.value = result.data
                is ChatRoomMutate.ChatRoomResult.Error -> handleApolloError.showError(result.msg)
                else -> {}
            }
        }
        return liveData
    }

    //发弹幕
    fun createBulletChat(content: String): MutableLiveData<ChatGroupCreateBulletChatMutation.Data> {
        val liveData = MutableLiveData<ChatGroupCreateBulletChatMutation.Data>()
        viewModelScope.launch {
            // content is sent exactly as given, with no trimming or empty check.
            val result = chatMutate.createBulletChat(content)
            when (result) {
                is ChatRoomMutate.ChatRoomResult.CreateBulletChatSuccess -> liveData.value = result.data
                is ChatRoomMutate.ChatRoomResult.Error -> handleApolloError.showError(result.msg)
                else -> {}
            }
        }
        return liveData
    }


    /**
     * Computed once when the view model is built, so every reload uses the same cutoff.
     * Subtracting the zone offset at that instant makes local formatting print UTC under the 'Z' suffix. For
     * example, at UTC+8 a server time of 12:00 UTC would print as 20:00 locally; minus 28,800,000
     * ms it prints 12:00.
     */
    private val cutOffTime = TimeUtils.millis2String(
        AppConfigViewModel.serverTime - TimeZone.getDefault().getOffset(AppConfigViewModel.serverTime),
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    )

    /**
     * Runs once per view model. A failed load is only reported, which leaves isLoading true and
     * data null.
     */
    override fun onInitialize() {
        viewModelScope.launch {
            val result = getChatRoomCase.execute(cutOffTime)
            when (result) {
                is GetChatRoomCase.Result.Success -> dispatch(ViewAction.Loaded(result.data))
                is GetChatRoomCase.Result.Error -> handleApolloError.showError(result.msg)
                else -> {}
            }
        }
    }

    /**
     * Loaded is the only action, so the when needs no else branch. It clears the loading flag and
     * replaces any earlier data.
     */
    override fun reduce(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.Loaded ->
            state.copy(
                isLoading = false,
                data = viewAction.data
            )
    }

    /**
     * Starts in the loading state with no data until the first Loaded action arrives.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val data: WorldChannelExtendQuery.Data? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    /**
     * Loaded carries the query data from a successful GetChatRoomCase result into reduce.
     */
    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class Loaded(val data: WorldChannelExtendQuery.Data) : ViewAction()
    }
}
