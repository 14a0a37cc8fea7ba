/*
 * Holds the chat screen's state: the gift catalogue, the other user's profile, and the results of
 * gift sends and storage lookups. Each load runs in viewModelScope and then either dispatches a
 * ViewAction, which reduce folds into a new immutable ViewState, or passes the error message to
 * the ErrorHandler. sendGiftMutation needs both currentUser and state.gift to be loaded first.
 * onRefresh starts the gift load only while the catalogue is missing.
 */
package com.valdelor.shares.message.presentation.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.GiftAllQuery
import app.graphql.OthersUserInfoForImQuery
import app.graphql.StorageUrlQuery
import app.graphql.TurntableGameOptionsQuery
import app.graphql.fragments.GiftItem
import app.graphql.fragments.UserItem
import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetStorageCase
import com.valdelor.shares.message.domain.mutate.ChatMutate
import com.valdelor.shares.message.domain.usecase.GetChatInfoCase
import com.valdelor.shares.message.domain.usecase.GetGiftAllCase
import com.valdelor.shares.message.presentation.call.trtc.TRTCCallManager
import com.apollographql.apollo.api.Input
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChatViewModel(
    val navManager: NavHandler,
    private val getGiftAllCase: GetGiftAllCase,
    private val chatMutate: ChatMutate,
    private val getUserInfoCase: GetChatInfoCase,
    private val getStorageCase: GetStorageCase,
    private val handleApolloError: ErrorHandler
) :
    BaseViewModel<ChatViewModel.ViewState, ChatViewModel.ViewAction>(ViewState()) {
    /**
     * Set on a successful profile load and cleared by Reset, and sendGiftMutation uses its id as
     * the gift recipient.
     */
    val currentUser = MutableLiveData<UserItem>()
    /**
     * Receives each gift that the server accepted, for video and non-video sends alike.
     */
    val giftLiveData = MutableLiveData<GiftItem>()
    // The lucky-wheel option drawn in a call; its gift is shown to both sides.
    val selectedGameOption = MutableLiveData<TurntableGameOptionsQuery.ChatTurntableGameOption?>()


    /**
     * Called only from onRefresh, and a failed load leaves state.gift null, so the next refresh
     * tries again.
     */
    private fun getGiftAll() {
        viewModelScope.launch {
            when (val result = getGiftAllCase.execute()) {
                is GetGiftAllCase.Result.Success -> {
                    dispatch(ViewAction.GiftLoaded(result.data))
                }
                is GetGiftAllCase.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }
            }

        }
    }

    /**
     * A null userId clears the profile through Reset instead of running a query. Otherwise
     * currentUser is set before the UserInfoLoaded dispatch, so both hold the same user.
     */
    fun getUserInfo(userId: String? = null) {
        if (userId == null) {
            dispatch(ViewAction.Reset)
        } else {
            viewModelScope.launch {
                when (val result = getUserInfoCase.execute(
                    userId
                )) {
                    is GetChatInfoCase.Result.Success -> {
                        currentUser.value = result.data.user.findUnique.fragments.userItem
                        dispatch(ViewAction.UserInfoLoaded(result.data))
                    }
                    is GetChatInfoCase.Result.Error -> {
                        handleApolloError.showError(result.msg)
                    }
                }

            }
        }
    }

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class GiftLoaded(val data: GiftAllQuery.Data) : ViewAction()
        class UserInfoLoaded(val data: OthersUserInfoForImQuery.Data) : ViewAction()
        object Reset : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val gift: GiftAllQuery.Data? = null,
        val userInfo: OthersUserInfoForImQuery.Data? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState


    /**
     * Every action clears isLoading. GiftLoaded and UserInfoLoaded each replace only their own
     * field and keep the other as it was.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.GiftLoaded -> state.copy(
                isLoading = false, gift = viewAction.data
            )
            is ViewAction.UserInfoLoaded -> state.copy(
                isLoading = false, userInfo = viewAction.data
            )
            is ViewAction.Reset -> {
                // Reset is the only case that changes LiveData inside reduce, which keeps
                // currentUser in step with the cleared userInfo.
                currentUser.value = null
                state.copy(
                    isLoading = false, userInfo = null
                )
            }
        }
    }

    /**
     * position indexes the videoChatGiftAll list of the loaded catalogue, so position 2 selects
     * its third gift, whose id is sent together with the current user's id.
     */
    fun sendGiftMutation(position: Int, isVideoCall: Boolean) {
        // Returns silently when either the recipient or the catalogue has not been loaded yet.
        currentUser.value ?: return
        state.gift ?: return
        viewModelScope.launch {

            when (val result = chatMutate.sendGiftMutation(
                state.gift?.videoChatGiftAll?.get(position)?.fragments?.giftItem?.id!!,
                currentUser.value!!.id, isVideoCall
            )) {
                is ChatMutate.ChatResult.SendGiftSuccess -> {
                    val gift = result.data.createVideoChatGiftWith.gift.fragments.giftItem
                    // For video calls the gift is also pushed to the other side of the call as a
                    // JSON command, but only while the call manager has a remote user id. The
                    // server mutation has already succeeded in either case.
                    if (isVideoCall) {
                        val callManager = TRTCCallManager.instance
                        if (callManager.remoteUserId != null) {
                            val giftBody: JSONObject = JSONObject()
                                .put("giftId", gift.id)
                                .put("giftName", gift.name)
                                .put("money", gift.coin.toString())
                                .put("animation", gift.animation)
                                .put("type", "0")
                            // The payload is the JSON text encoded as bytes, and if trtcCloud is
                            // null nothing is sent.
                            callManager.trtcCloud?.sendCustomCmdMsg(
                                2,
                                giftBody.toString().toByteArray(),
                                true,
                                true
                            )
                        }
                    }
                    giftLiveData.value = gift
                }
                is ChatMutate.ChatResult.Error -> {
                    handleApolloError.showError(result.msg)
                }
            }

        }
    }


    /**
     * Each call creates a new LiveData and returns it at once. It is filled only on success, so
     * after an error the caller's observer never fires and the error is shown instead.
     */
    fun storageUrlQuery(
        storageID: String,
        process: String? = null
    ): MutableLiveData<StorageUrlQuery.Data>? {
        val liveData = MutableLiveData<StorageUrlQuery.Data>()
        viewModelScope.launch {
            when (val result = getStorageCase.execute(
                storageID, Input.optional(
                    process
                )
            )) {
                is GetStorageCase.Result.Success -> {
                    liveData.value = result.data
                }
                is GetStorageCase.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }
            }

        }
        return liveData
    }

    /**
     * Once the catalogue has loaded, later refreshes do nothing.
     */
    override fun onRefresh() {
        if (state.gift == null)
            getGiftAll()
    }


}
