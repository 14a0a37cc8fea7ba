package com.valdelor.shares.profile.presentation.album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.nav.NavHandler
import app.graphql.DeletePhotoMutation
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
import com.valdelor.shares.modules.profiledata.MyAlbumBean
import kotlinx.coroutines.launch
import java.io.File

class MyAlbumViewModel(
    val navManager: NavHandler,
    private val updateViewInfoMutate: ViewInfoMutate,
    private val uploadFileMutate: UploadFileMutate,
    private val albumCase: AlbumCase,
    private val albumMutate: AlbumMutate,
    private val handleApolloError: ErrorHandler
) :
    BaseViewModel<MyAlbumViewModel.ViewState, MyAlbumViewModel.ViewAction>(
        viewState = ViewState()
    ) {
    /**
     * Holds the number of auth entries from the last first-page load.
     */
    var sectionCount: Int = 0
    fun loadAlbum() {
        // Status 1 marks loading before the first page is requested.
        dispatch(ViewAction.SetLoadingStatus(1))
        myAlbumQuery()
    }

    fun myAlbumQuery(storageId: String? = null) {
        viewModelScope.launch {
            when (val result: AlbumCase.Result = albumCase.execute(storageId)) {
                is AlbumCase.Result.Success -> {
                    // A null storageId means the first page. Clearing the list in place makes
                    // reduce see it empty and rebuild the auth entries, while later pages are
                    // appended after the existing items.
                    if (storageId == null) viewState.photos?.clear()
                    dispatch(ViewAction.AlbumLoaded(result.data))
                }
                is AlbumCase.Result.Error -> {
                    handleApolloError.showError(result.msg)
                    // On failure, only the status changes to 2 and photos already loaded are kept.
                    dispatch(ViewAction.SetLoadingStatus(2))
                }
            }
        }
    }

    /**
     * Each call returns a new LiveData, which only gets a value on success. On error, the message
     * is shown and the LiveData stays empty.
     */
    fun serviceAuthMutation(storageId: String): MutableLiveData<ServiceAuthMutation.Data> {
        val liveData = MutableLiveData<ServiceAuthMutation.Data>()
        viewModelScope.launch {
            when (val res = updateViewInfoMutate.serviceAuthMutation(storageId)) {
                is ViewInfoMutate.Result.ServiceAuthSuccess -> {
                    liveData.value = res.data
                }
                is ViewInfoMutate.Result.Error -> {
                    handleApolloError.showError(res.msg)
                }
            }
        }
        return liveData
    }

    fun setPayPhoto(storageId: Input<String>): MutableLiveData<SetPayPhotoMutation.Data> {
        val liveData = MutableLiveData<SetPayPhotoMutation.Data>()
        viewModelScope.launch {
            // The dialog is shown for the duration of the mutation and hidden before the result is
            // handled.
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
            }
        }
        return liveData
    }

    /**
     * The ids are sent in the order given, which becomes the new photo order.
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
            }
        }
        return liveData
    }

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
                    // The message is also written to the caller's LiveData, so the caller can
                    // react as well as show the toast.
                    error.value = res.msg
                    handleApolloError.showError(res.msg)
                }
            }
        }
        return liveData
    }

    fun uploadFile(
        storageId: String?,
        file: File,
        uploadType: UploadType? = null
    ): MutableLiveData<UploadFileMutate.UploadResult.UploadSuccess> {
        val liveData = MutableLiveData<UploadFileMutate.UploadResult.UploadSuccess>()
        viewModelScope.launch {
            // storageId may be null. It is passed to the upload unchanged.
            when (val res = uploadFileMutate.uploadFile(storageId, file)) {
                is UploadFileMutate.UploadResult.UploadSuccess -> {
                    liveData.value = res
                    // A ServiceAuth upload goes on to submit the returned storageId for
                    // authentication. The LiveData from that call is not kept, so only its error
                    // message is seen.
                    if (uploadType == UploadType.ServiceAuth) {
                        serviceAuthMutation(res.storageId)
                    }
                }
                is UploadFileMutate.UploadResult.UploadError -> {
                    handleApolloError.showError(res.message)
                }
            }
        }
        return liveData
    }

    fun delPhoto(index: Int?, storageId: String): MutableLiveData<DeletePhotoMutation.Data> {
        val liveData = MutableLiveData<DeletePhotoMutation.Data>()
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val res = albumMutate.delPhoto(storageId)
            LoadingDialogManager.loadingState.value = false
            when (res) {
                is AlbumMutate.AlbumMutateResult.DelPhotoSuccess -> {
                    liveData.value = res.data
                    index?.let {
                        // The index is a position in viewState.photos, which includes the auth
                        // entries at the front. The item is removed from the current list in
                        // place, with no new state dispatched. An out-of-range index throws
                        // IndexOutOfBoundsException.
                        viewState.photos?.removeAt(it)
                    }
                }
                is AlbumMutate.AlbumMutateResult.Error -> {
                    handleApolloError.showError(res.msg)
                }
            }
        }
        return liveData
    }

    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.SetLoadingStatus -> {
            // Only the status changes; photos and noMoreData are carried over.
            viewState.copy(
                loadingStatus = viewAction.status
            )
        }
        is ViewAction.AlbumLoaded -> {
            // The auth entries are built only when the list is empty, which is on the first page.
            // Later pages skip this block and only append photos.
            if (viewState.photos.isNullOrEmpty()) {
                //首次加载
                if (viewState.photos == null) {
                    viewState.photos = arrayListOf()
                }
                // sectionCount counts the auth entries at the front of the list, and is reset on
                // every first-page rebuild.
                sectionCount = 0
                if (viewAction.data.viewer.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                    //真人认证
                    viewAction.data.viewer.serviceTataAuth?.let { auth ->
                        sectionCount++
                        viewState.photos?.add(
                            MyAlbumBean(
                                photo = UserPhoto(
                                    title = "真人认证",
                                    fieldName = "serviceTataAuth",
                                    firstEmpty = false,
                                    auth = true,
                                    mode = AuthMode.AUTH,
                                    storage = UserPhoto.Storage(
                                        "UserPhoneHasPaidStorageUnion",
                                        null,
                                        asStorage = UserPhoto.AsStorage(
                                            "Storage",
                                            mainUrl = auth.image.originUrl,
                                            watermarkUrl = auth.image.watermarkUrl,
                                            imageUrl = auth.image.imageUrl,
                                            videoSnapshot = auth.image.videoSnapshot,
                                            mimeType = auth.image.mimeType,
                                        )
                                    )
                                ),
                                upProgress = if (auth.isShow) 1 else 0
                            )
                        )
                    }
                }
                // This entry is inserted at index 0, so it comes before the serviceTataAuth entry.
                // sectionCount is incremented even when storage is null and nothing is added, so
                // it can exceed the number of auth items in the list.
                viewAction.data.viewer.serviceAuth?.let { auth ->
                    sectionCount++
                    auth.storage?.let { storage ->
                        viewState.photos?.add(
                            0,
                            MyAlbumBean(
                                photo = UserPhoto(
                                    title = if (auth.status == ApprovalStatus.ACCREDITED) {
                                        "视频认证"
                                    } else {
                                        // Any status other than ACCREDITED or AWAITING gets the
                                        // last title.
                                        if (auth.status == ApprovalStatus.AWAITING) {
                                            "审核中"
                                        } else {
                                            "已拒绝"
                                        }
                                    },
                                    fieldName = "serviceAuth",
                                    firstEmpty = false,
                                    auth = true,
                                    mode = AuthMode.AUTH,
                                    storage = UserPhoto.Storage(
                                        "UserPhoneHasPaidStorageUnion",
                                        null,
                                        asStorage = UserPhoto.AsStorage(
                                            "Storage",
                                            mainUrl = storage.originUrl,
                                            watermarkUrl = storage.watermarkUrl,
                                            imageUrl = storage.imageUrl,
                                            videoSnapshot = storage.videoSnapshot,
                                            mimeType = storage.mimeType,
                                        )
                                    )
                                )
                            )
                        )
                    }
                }
            }
            // Page photos always go after any auth entries. A null photos list adds nothing.
            viewAction.data.viewer.photos?.forEach {
                viewState.photos?.add(MyAlbumBean(photo = it.fragments.userPhoto))
            }

            // The same list instance is passed on, so the new state shares it with the previous
            // one.
            viewState.copy(
                loadingStatus = 0,
                photos = viewState.photos,
                // a page holds 40 photos; fewer means the last page was reached
                noMoreData = (viewAction.data.viewer.photos?.size ?: 0) < 40
            )
        }
    }

    override fun onRefresh() {
    }

    // loadingStatus: 0 loaded, 1 loading, 2 failed
    data class ViewState(
        val loadingStatus: Int = 1,
        var photos: ArrayList<MyAlbumBean>? = null,
        val noMoreData: Boolean = false
    ) : com.valdelor.common.base.presentation.viewmodel.ViewState

    /**
     * reduce handles both subclasses, so a new action must be added there as well.
     */
    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class AlbumLoaded(val data: MyAlbumQuery.Data) : ViewAction()
        class SetLoadingStatus(val status: Int) : ViewAction()
    }
}
