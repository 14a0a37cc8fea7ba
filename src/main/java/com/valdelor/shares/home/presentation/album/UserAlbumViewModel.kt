/*
 * Loads a user's album page by page and folds each result into one photo list held in the view
 * state. getUserAlbum runs the use case in viewModelScope and dispatches either AlbumLoaded or a
 * failure status, which reduce turns into a new state. reduce appends each page and, on the first
 * page only, puts a verified-photo entry at the front. The userAlbum list is mutated in place and
 * passed into every copied state, so successive states share one instance. A null cursor starts
 * over by clearing that list, and a cursor fetches the next page.
 */
package com.valdelor.shares.home.presentation.album

import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.AuthMode
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.home.domain.usecase.GetUserAlbumCase
import app.graphql.UserPhotoQuery
import app.graphql.fragments.UserPhoto
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch

class UserAlbumViewModel(
    val navManager: NavHandler,
    private val getUserAlbumCase: GetUserAlbumCase,
    private val handleApolloError: ErrorHandler,
) : BaseViewModel<UserAlbumViewModel.ViewState,UserAlbumViewModel.ViewAction>(ViewState()) {

    data class ViewState(
        val loadingStatus:Int = 1,// 1 正在加载中... 2加载失败 0加载成功
        var userAlbum: ArrayList<UserPhoto>?= null,
        val userTataStatus: ApprovalStatus? = null,
        val noMoreAlbum: Boolean = false
    ): com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction: com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class AlbumLoaded(val data: UserPhotoQuery.Data) : ViewAction()
        class SetLoadingStatus(val loadingStatus: Int) : ViewAction()
    }

    fun getUserAlbum(uid: String,cursor: String? = null) {
        if(cursor == null){
            // Clears at call time, before the request finishes; if the list is still null nothing
            // happens here, and reduce creates it.
            state.userAlbum?.clear()
        }
        viewModelScope.launch {
            when(val result = getUserAlbumCase.execute(uid,cursor)){
                is GetUserAlbumCase.Result.Success ->{
                    dispatch(ViewAction.AlbumLoaded(result.data))
                }
                is GetUserAlbumCase.Result.Error -> {
                    // On failure the message is shown and the status becomes 2, while photos
                    // loaded earlier stay in the list.
                    handleApolloError.showError(result.msg)
                    dispatch(ViewAction.SetLoadingStatus(2))
                }
            }
        }
    }

    /**
     * Only sets the status to 1 and starts no request.
     */
    fun showLoading(){
        dispatch(ViewAction.SetLoadingStatus(1))
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when(viewAction){
            is ViewAction.AlbumLoaded -> {
                // 收到的图片不足40张 没有更多的图片
                val noMore = (viewAction.data.user.findUnique.asUser?.photos?.size ?: 0) < 40
                // A null or empty list means the first page, the only point where the badge entry
                // is inserted, so it appears once at index 0.
                if(state.userAlbum.isNullOrEmpty()){
                    if(state.userAlbum == null){
                        state.userAlbum = arrayListOf()
                    }
                    // The badge is added only when the status is ACCREDITED and an image exists;
                    // its id "serviceTataAuth" is what AlbumAdapter checks for.
                    if(viewAction.data.user.findUnique.asUser?.serviceTataAuth?.status == ApprovalStatus.ACCREDITED){
                        viewAction.data.user.findUnique.asUser?.serviceTataAuth?.image?.let {
                            state.userAlbum?.add(0, UserPhoto(
                                __typename = "已认证",
                                id = "serviceTataAuth",
                                hasPaid = false,
                                isPaidShow = true,
                                source = AuthMode.AUTH,
                                storage = UserPhoto.Storage(
                                    __typename = "UserPhoneHasPaidStorageUnion",
                                    asUserPhotoNotPayStorage = null,
                                    asStorage = UserPhoto.AsStorage(
                                        __typename = "Storage",
                                        origin_url = it.origin_url,
                                        watermark_url = it.watermark_url,
                                        image_url = it.image_url,
                                        video_snapshot = it.video_snapshot,
                                        mimeType = it.mimeType,
                                    )
                                ),
                            ))
                        }
                    }
                }

                // Page photos are unwrapped from their fragment and appended after any badge.
                viewAction.data.user.findUnique.asUser?.photos?.forEach {
                    state.userAlbum?.add(it.fragments.userPhoto)
                }

                // userTataStatus is refreshed on every page, even when no badge entry was added.
                state.copy(
                    loadingStatus = 0,
                    userAlbum = state.userAlbum,
                    userTataStatus = viewAction.data.user.findUnique.asUser?.serviceTataAuth?.status,
                    noMoreAlbum = noMore,
                )
            }
            is ViewAction.SetLoadingStatus -> state.copy(
                loadingStatus = viewAction.loadingStatus,
            )
        }
    }
}
