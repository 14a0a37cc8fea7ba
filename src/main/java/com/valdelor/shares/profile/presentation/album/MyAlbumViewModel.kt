/*
 * Holds the viewer's album screen state and runs the album queries and mutations behind it.
 * `myAlbumQuery` fetches a page through `AlbumCase` and dispatches it, and `reduce` appends the
 * page to one shared `photos` list. On a first load, `reduce` also places verification entries at
 * the head of that list. The mutation methods each return a new `MutableLiveData` right away, fill
 * it only on success, and send failure messages to `ErrorHandler`. `myAlbumQuery` (null
 * `storageId`), `reduce` and `delPhoto` all change the same `state.photos` list in place.
 */
package com.valdelor.shares.profile.presentation.album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.nav.NavHandler
import app.graphql.DelPhotoMutation
import app.graphql.MyAlbumQuery
import app.graphql.ServiceAuthMutation
import app.graphql.SetPayPhotoMutation
import app.graphql.SetPhotoOrderByMutation
import app.graphql.UpAlbumMutation
import app.graphql.fragments.UserPhoto
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.AuthMode
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.mutation.UploadFileMutate
import com.valdelor.shares.app.mutation.ViewInfoMutate
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.work.UploadType
import com.valdelor.shares.mutate.AlbumMutate
import com.valdelor.shares.profile.domain.usecase.AlbumCase
import kotlinx.coroutines.launch
import java.io.File

/**
 * Navigation is exposed publicly; the other collaborators are only used inside the launched
 * coroutines below.
 */
class MyAlbumViewModel(
    val navManager: NavHandler,
    private val updateViewInfoMutate: ViewInfoMutate,
    private val uploadFileMutate: UploadFileMutate,
    private val albumCase: AlbumCase,
    private val albumMutate: AlbumMutate,
    private val handleApolloError: ErrorHandler
) :
    BaseViewModel<MyAlbumViewModel.ViewState, MyAlbumViewModel.ViewAction>(
        ViewState()
    ) {
    /**
     * Counts the verification entries put at the head of the list, reset on every first load.
     * `serviceAuth` is counted whenever it is non-null, before its storage is checked, so the
     * count can be higher than the entries actually added.
     */
    var sectionCount: Int = 0
    /**
     * Sets status 1 (loading), then queries with a null `storageId`, which `myAlbumQuery` treats
     * as a fresh load.
     */
    fun loadAlbum() {
        dispatch(ViewAction.SetLoadingStatus(1))
        myAlbumQuery()
    }

    /**
     * A null `storageId` means a first-page load; a non-null one is passed to `AlbumCase` and its
     * page is appended to what is already loaded.
     */
    fun myAlbumQuery(storageId: String? = null) {
        viewModelScope.launch {
            when (val result: AlbumCase.Result = albumCase.execute(storageId)) {
                is AlbumCase.Result.Success -> {
                    // Clearing must happen before the dispatch, because `reduce` only rebuilds the
                    // verification entries when the list is empty or null; paged loads keep the
                    // list.
                    if (storageId == null) state.photos?.clear()
                    dispatch(ViewAction.AlbumLoaded(result.data))
                }
                is AlbumCase.Result.Error -> {
                    // On failure the loaded list is left as it was, and status 2 marks the load as
                    // failed.
                    handleApolloError.showError(result.msg)
                    dispatch(ViewAction.SetLoadingStatus(2))
                }
                else -> Unit
            }
        }
    }

    /**
     * The returned LiveData stays empty on error. When `uploadFile` calls this, it discards the
     * LiveData, so only the side effect and the error display matter there.
     */
    fun serviceAuthMutation(storageId: String): MutableLiveData<ServiceAuthMutation.Data> {
        val liveData = MutableLiveData<ServiceAuthMutation.Data>()
        viewModelScope.launch {
            when (val res = updateViewInfoMutate.serviceAuthMutation(storageId)) {
                is ViewInfoMutate.Result.ServiceAuth -> {
                    liveData.value = res.data
                }
                is ViewInfoMutate.Result.Error -> {
                    handleApolloError.showError(res.msg)
                }
                else -> Unit
            }
        }
        return liveData
    }

    fun setPayPhoto(storageId: Input<String>): MutableLiveData<SetPayPhotoMutation.Data> {
        val liveData = MutableLiveData<SetPayPhotoMutation.Data>()
        viewModelScope.launch {
            // The shared loading dialog is shown only for the duration of the network call, then
            // hidden before the result is handled.
            LoadingDialogManager.loadingState.value = true
            val res = albumMutate.setPayPhoto(storageId)
            LoadingDialogManager.loadingState.value = false
            when (res) {
                is AlbumMutate.AlbumMutateResult.SetPayPhotoSuccess -> {
                    liveData.value = res.data
                }
                is AlbumMutate.AlbumMutateResult.Error -> {
                    handleApolloError.showError(res.msg)
                }
                else -> Unit
            }
        }
        return liveData
    }

    /**
     * No loading dialog and no local reordering here. The order in `Ids` is sent as given, and the
     * local `photos` list is left untouched.
     */
    fun setPhotoOrderBy(Ids: List<String>): MutableLiveData<SetPhotoOrderByMutation.Data> {
        val liveData = MutableLiveData<SetPhotoOrderByMutation.Data>()
        viewModelScope.launch {
            when (val res = albumMutate.setPhotoOrderBy(Ids)) {
                is AlbumMutate.AlbumMutateResult.SetPhotoOrderBySuccess -> {
                    liveData.value = res.data
                }
                is AlbumMutate.AlbumMutateResult.Error -> {
                    handleApolloError.showError(res.msg)
                }
                else -> Unit
            }
        }
        return liveData
    }

    /**
     * On failure, the caller's `error` LiveData receives the message in addition to the global
     * error display.
     */
    fun upAlbumMutation(
        storageId: String,
        error: MutableLiveData<String>
    ): MutableLiveData<UpAlbumMutation.Data> {
        val liveData = MutableLiveData<UpAlbumMutation.Data>()
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val res = albumMutate.addPhoto(storageId)
            LoadingDialogManager.loadingState.value = false
            when (res) {
                is AlbumMutate.AlbumMutateResult.AddPhotoSuccess -> {
                    liveData.value = res.data
                }
                is AlbumMutate.AlbumMutateResult.Error -> {
                    error.value = res.msg
                    handleApolloError.showError(res.msg)
                }
                else -> Unit
            }
        }
        return liveData
    }

    /**
     * `uploadType` is not sent to the upload itself. It only decides whether the new `storageId`
     * is then submitted through `serviceAuthMutation`.
     */
    fun uploadFile(
        storageId: String?,
        file: File,
        uploadType: UploadType? = null
    ): MutableLiveData<UploadFileMutate.UploadResult.UploadSuccess> {
        val liveData = MutableLiveData<UploadFileMutate.UploadResult.UploadSuccess>()
        viewModelScope.launch {
            when (val res = uploadFileMutate.uploadFile(storageId, file)) {
                is UploadFileMutate.UploadResult.UploadSuccess -> {
                    liveData.value = res
                    if (uploadType == UploadType.ServiceAuth) {
                        serviceAuthMutation(res.storageId)
                    }
                }
                is UploadFileMutate.UploadResult.Error -> {
                    handleApolloError.showError(res.msg)
                }
                else -> Unit
            }
        }
        return liveData
    }

    /**
     * `index` is a position in `state.photos`, counting the verification entries at its head. It
     * is removed only after the server confirms the deletion, and a null index leaves the list
     * alone.
     */
    fun delPhoto(index: Int?, storageId: String): MutableLiveData<DelPhotoMutation.Data> {
        val liveData = MutableLiveData<DelPhotoMutation.Data>()
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            // The `finally` block hides the dialog even if `delPhoto` throws.
            val res = try {
                albumMutate.delPhoto(storageId)
            } finally {
                LoadingDialogManager.loadingState.value = false
            }
            when (res) {
                is AlbumMutate.AlbumMutateResult.DelPhotoSuccess -> {
                    liveData.value = res.data
                    index?.let {
                        // The list is changed in place without a dispatch, so no new state passes
                        // through `reduce` for this removal.
                        state.photos?.removeAt(it)
                    }
                }
                is AlbumMutate.AlbumMutateResult.Error -> {
                    handleApolloError.showError(res.msg)
                }
                else -> Unit
            }
        }
        return liveData
    }

    /**
     * Worked example: a first load where `serviceTataAuth` is accredited, `serviceAuth` is
     * awaiting with storage, and the page has 40 photos. The result is [serviceAuth entry, tata
     * entry, 40 photos], with `sectionCount` 2 and `noMoreData` false.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.SetLoadingStatus -> {
            state.copy(
                loadingStatus = viewAction.status
            )
        }
        is ViewAction.AlbumLoaded -> {
            // An empty or null list marks a first load, which is the state `myAlbumQuery` creates
            // by clearing before it dispatches.
            if (state.photos.isNullOrEmpty()) {
                //首次加载
                if (state.photos == null) {
                    state.photos = arrayListOf()
                }
                sectionCount = 0
                // The tata entry is added only when accredited. Its progress is 1 when `isShow` is
                // true and 0 otherwise.
                if (viewAction.data.viewer.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                    //真人认证
                    viewAction.data.viewer.serviceTataAuth?.let { auth ->
                        sectionCount++
                        state.photos?.add(
                            MyAlbumBean(
                                photo = authEntry(
                                    "真人认证", "serviceTataAuth",
                                    auth.image.origin_url, auth.image.watermark_url,
                                    auth.image.image_url, auth.image.video_snapshot,
                                    auth.image.mimeType
                                ),
                                progress = if (auth.isShow) 1 else 0
                            )
                        )
                    }
                }
                // The `serviceAuth` entry is inserted at index 0, so it comes before the tata
                // entry. Its label follows `status`: accredited, awaiting, or any other status
                // shown as rejected.
                viewAction.data.viewer.serviceAuth?.let { auth ->
                    sectionCount++
                    auth.storage?.let { storage ->
                        state.photos?.add(
                            0,
                            MyAlbumBean(
                                photo = authEntry(
                                    when (auth.status) {
                                        ApprovalStatus.ACCREDITED -> "视频认证"
                                        ApprovalStatus.AWAITING -> "审核中"
                                        else -> "已拒绝"
                                    },
                                    "serviceAuth",
                                    storage.origin_url, storage.watermark_url,
                                    storage.image_url, storage.video_snapshot,
                                    storage.mimeType
                                )
                            )
                        )
                    }
                }
            }
            // Page photos are appended after the verification entries and any earlier pages.
            viewAction.data.viewer.photos?.forEach {
                state.photos?.add(MyAlbumBean(photo = it.fragments.userPhoto))
            }

            // The same list object is carried into the new state. For a page of 12 photos,
            // noMoreData is true; for 40 it is false; a null photo list counts as 0, so it is
            // true.
            state.copy(
                loadingStatus = 0,
                photos = state.photos,
                // a page holds 40 photos; fewer means the last page was reached
                noMoreData = (viewAction.data.viewer.photos?.size ?: 0) < 40
            )
        }
    }

    /**
     * A refresh always restarts from the first page and rebuilds the verification entries.
     */
    override fun onRefresh() {
        loadAlbum()
    }

    /**
     * A verification entry shown at the head of the album. It is not a server photo: its id is the
     * viewer field it comes from and its title travels in `__typename`, which the adapter shows as
     * the label.
     */
    private fun authEntry(
        title: String,
        fieldName: String,
        originUrl: String,
        watermarkUrl: String,
        imageUrl: String,
        videoSnapshot: String,
        mimeType: String
    ) = UserPhoto(
        __typename = title,
        id = fieldName,
        isPaidShow = false,
        hasPaid = true,
        source = AuthMode.AUTH,
        storage = UserPhoto.Storage(
            "Storage",
            null,
            UserPhoto.AsStorage("Storage", originUrl, watermarkUrl, imageUrl, videoSnapshot, mimeType)
        )
    )

    // loadingStatus: 0 loaded, 1 loading, 2 failed
    data class ViewState(
        val loadingStatus: Int = 1,
        var photos: ArrayList<MyAlbumBean>? = null,
        val noMoreData: Boolean = false
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    /**
     * `AlbumLoaded` carries one query page for `reduce` to merge. `SetLoadingStatus` carries one
     * of the 0/1/2 codes described on `ViewState`.
     */
    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class AlbumLoaded(val data: MyAlbumQuery.Data) : ViewAction()
        class SetLoadingStatus(val status: Int) : ViewAction()
    }
}
