/*
 * Holds the signed-in viewer's state for the app screens and runs the GraphQL reads and writes
 * that change it, along with push registration, IM login and logout for the session. A screen
 * calls a method, which launches a coroutine in viewModelScope and awaits a mutate or use-case
 * object resolved through Kodein. The result is either dispatched as a ViewAction, which reduce
 * folds into an immutable ViewState, or posted to a LiveData the method returns. Most one-shot
 * calls raise the shared AppLoading.loadingState flag around the request and pass failure messages
 * to the injected error handler, leaving the returned LiveData unset. The red-bag subscription
 * starts only after loginIm succeeds, and logout tears the session down and resets the state.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package com.valdelor.shares.app.presentation.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import app.graphql.AlipayAuthMutation
import app.graphql.ApplicationMutation
import app.graphql.BlacklistMutation
import app.graphql.DelPhotoMutation as DeletePhotoMutation
import app.graphql.FollowUserMutation
import app.graphql.MyPayAlbumQuery
import app.graphql.ServersInfoMutation
import app.graphql.ServersPriceMutation
import app.graphql.ServiceAuthMutation
import app.graphql.SetPayPhotoMutation
import app.graphql.SubmitWealthCashoutMutation
import app.graphql.UpAlbumMutation
import app.graphql.UpViewerIdentityMutation
import app.graphql.UserUpdateDataMutation
import app.graphql.ValidateFaceIdMutation
import app.graphql.fragments.RedBagFragment
import app.graphql.fragments.UserPhoto
import app.graphql.fragments.ViewerItem
import app.graphql.fragments.Wealth as WealthFragment
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.DatingWhereInput
import com.valdelor.apollo.type.SubmitUserWealthCashoutInput
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.apollo.type.UserIdentityCreateInput
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.apollo.type.ValidateFaceIdInput
import com.valdelor.common.base.presentation.navigation.NavManager
import com.valdelor.common.base.presentation.viewmodel.BaseAndroidViewModel
import com.valdelor.common.base.presentation.viewmodel.ViewAction as BaseViewAction
import com.valdelor.common.base.presentation.viewmodel.BaseViewState
import app.access.prompt.UserPrefs
import app.network.auth.TokenStore
import com.valdelor.shares.app.MeettApplication
import com.valdelor.shares.app.di.LoadingDialogManager as AppLoading
import com.valdelor.shares.app.di.ErrorHandler as HandleApolloError
import com.valdelor.shares.app.domain.usecase.GetViewerInfoCase
import com.valdelor.shares.app.mutation.ViewInfoMutate as UpdateViewInfoMutate
import com.valdelor.shares.app.mutation.UploadFileMutate
import com.valdelor.shares.app.mutation.UserMutate
import com.valdelor.shares.app.subscribe.Subscribe
import com.valdelor.shares.app.thirdpush.OfflinePushCallback
import com.valdelor.shares.app.thirdpush.PushTokenManager
import com.valdelor.shares.app.thirdpush.PushVendor
import com.valdelor.shares.app.work.UploadType
import com.valdelor.shares.message.presentation.call.trtc.TRTCCallManager
import com.valdelor.shares.message.util.CallTimerManager
import com.valdelor.shares.profile.domain.usecase.AlbumCase
import com.valdelor.shares.mutate.AlbumMutate
import com.heytap.msp.push.HeytapPushManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.analytics.MobclickAgent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * State flows one way: methods call dispatch with a ViewAction, and reduce builds the next
 * ViewState from the current state. The initial ViewState() passed to the base class has every
 * field at its default until onInitialize loads the viewer.
 */
class ViewerViewModel(application: Application) :
    BaseAndroidViewModel<ViewerViewModel.ViewState, ViewerViewModel.ViewAction>(application, ViewerViewModel.ViewState()),
    DIAware {

    /**
     * The context getter is declared further down, but it is a getter with no backing field. It
     * reads the Application that the base class already holds, so it can be used here during
     * construction.
     */
    override val diContext = kcontext<Context>(context)
    /**
     * The DI container is resolved lazily from the application context. Every `by instance()`
     * property below is fetched only on first use, not when the ViewModel is built.
     */
    override val di: DI by closestDI { context }
    val navManager: NavManager by instance()
    private val getViewerInfoCase: GetViewerInfoCase by instance()
    private val userMutate: UserMutate by instance()
    private val updateViewInfoMutate: UpdateViewInfoMutate by instance()
    private val uploadFileMutate: UploadFileMutate by instance()
    private val albumCase: AlbumCase by instance()
    private val albumMutate: AlbumMutate by instance()
    private val locationViewModel: LocationViewModel by instance()
    private val subscribe: Subscribe by instance()
    private val handleApolloError: HandleApolloError by instance()

    /**
     * This and the LiveData fields that follow are long-lived and shared by every caller. Unlike
     * the per-call LiveData returned by most methods, an observer attached later still receives
     * the last value stored in them.
     */
    val toastMessage = MutableLiveData<String>()
    /**
     * getViewerInfo takes a parameter with this same name, so inside that method the name refers
     * to the caller's LiveData, not to this field.
     */
    private val errorEvent = MutableLiveData<String>()
    val viewerInfo = MutableLiveData<RedBagFragment>()
    /**
     * Used as a flag, not a tally: both newRedBagSubscription and haveRedBagAndDatingQuery only
     * ever store 1 here.
     */
    val redBagCount = MutableLiveData<Int>()
    val vipCount = MutableLiveData<Int>()
    /**
     * Set to 1 by haveRedBagAndDatingQuery when the dating list is non-empty. Nothing in this
     * class sets it back to 0.
     */
    val datingCount = MutableLiveData<Int>()
    /**
     * One LiveData shared by every followUser call, so two screens following different users
     * observe each other's results.
     */
    val followResult = MutableLiveData<FollowUserMutation.Data>()
    val blackResult = MutableLiveData<BlacklistMutation.Data>()
    /**
     * Shared by vipBuyPhoto and coinBuyPhoto. Whichever purchase finishes last is the value both
     * callers see.
     */
    val photoBuyResult = MutableLiveData<UserPhoto>()

    /**
     * Three cases. If PushVendor reports offline push enabled, the token fetch is launched on
     * Dispatchers.IO so it runs off the main thread. Otherwise, when HeytapPushManager reports
     * push support, the call timer is initialised and registration is sent with an
     * OfflinePushCallback. If neither holds, PushVendor is disabled.
     */
    fun registerPush(context: Context) {
        if (PushVendor.isOfflinePushEnabled()) {
            viewModelScope.launch(Dispatchers.IO) { fetchPushToken(context) }
        } else {
            if (HeytapPushManager.isSupportPush()) {
                CallTimerManager.init()
                HeytapPushManager.register(
                    Utils.getApp(),
                    "YOUR_OPPO_PUSH_APP_KEY",
                    "YOUR_OPPO_PUSH_APP_SECRET",
                    OfflinePushCallback(),
                )
            } else {
                PushVendor.disable()
            }
        }
    }

    /**
     * On success the viewer fragment and today's created-datings number go into one
     * ViewerInfoLoaded, so reduce updates both together. On Error the message goes to the caller's
     * LiveData if one was passed, and to the global handler only when none was passed. Any other
     * result is ignored.
     */
    fun getViewerInfo(errorEvent: MutableLiveData<String>? = null) {
        viewModelScope.launch {
            when (val result: GetViewerInfoCase.ViewerInfoResult = getViewerInfoCase.execute()) {
                is GetViewerInfoCase.ViewerInfoResult.Success -> {
                    dispatch(
                        ViewAction.ViewerInfoLoaded(
                            result.data.viewer.fragments.viewerItem,
                            result.data.queryViewerCreatedDatingsTodayNumber,
                        ),
                    )
                }

                is GetViewerInfoCase.ViewerInfoResult.Error -> {
                    if (errorEvent != null) errorEvent.value = result.msg
                    else handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
    }


    /**
     * Resolved on every read through getApplication, so it stays valid for the whole ViewModel
     * lifetime.
     */
    private val context
        get() = getApplication<MeettApplication>().applicationContext

    /**
     * The first viewer load is triggered when the base class initialises the ViewModel. Screens do
     * not need to call refresh for the first load.
     */
    override fun onInitialize() {
        getViewerInfo()
    }

    /**
     * Loads the viewer again: the screens call it on pull-to-refresh and when they come back.
     */
    fun refresh() = getViewerInfo()

    /**
     * Counts up locally from the current state, for example 2 becomes 3. The next successful
     * getViewerInfo overwrites it whenever the server returns a non-null number.
     */
    fun incrementDatingCount() {
        dispatch(ViewAction.DatingCountIncremented(state.createdDatingsTodayNumber + 1))
    }

    /**
     * No loading dialog is shown here; the optional progressCallback is handed straight to the
     * uploader for progress. On success the returned LiveData receives the upload result. When
     * autoActionType is ServiceAuth, the new storageId is then sent to serviceAuthMutation. The
     * LiveData that call returns is dropped, so its outcome surfaces only through the error
     * handler. Upload errors leave uploadResult empty.
     */
    fun uploadFile(
        type: String?,
        file: File,
        autoActionType: UploadType? = null,
        progressCallback: ((Int) -> Unit)? = null,
    ): MutableLiveData<UploadFileMutate.UploadResult.UploadSuccess> {
        // A fresh LiveData per call, so concurrent uploads each report only their own result.
        val uploadResult = MutableLiveData<UploadFileMutate.UploadResult.UploadSuccess>()
        viewModelScope.launch {
            // Only the success branch can start a follow-up action. When the upload fails,
            // autoActionType is never consulted.
            when (val result = uploadFileMutate.uploadFile(type, file, progressCallback)) {
                is UploadFileMutate.UploadResult.UploadSuccess -> {
                    uploadResult.value = result
                    when (autoActionType) {
                        UploadType.ServiceAuth -> {
                            serviceAuthMutation(result.storageId)
                        }

                        else -> {
                            null
                        }
                    }
                }

                is UploadFileMutate.UploadResult.Error -> {
                    handleApolloError.showError(result.msg)

                }

                else -> null
            }
        }

        return uploadResult
    }

    fun validateFaceIdMutation(
        validateFaceIdInput: ValidateFaceIdInput,
        error: MutableLiveData<String>
    ): MutableLiveData<ValidateFaceIdMutation.Data> {
        // Unlike most methods here, a failure is reported twice. It goes to the caller's error
        // LiveData so the screen can react, and it is also shown through the global handler.
        val validateResult = MutableLiveData<ValidateFaceIdMutation.Data>()
        viewModelScope.launch {
            // The flag is cleared right after the suspend call and before the result is examined,
            // so the dialog is gone by the time any observer runs.
            AppLoading.loadingState.value = true
            val result = uploadFileMutate.validateFaceId(validateFaceIdInput)
            AppLoading.loadingState.value = false
            when (result) {
                is UploadFileMutate.UploadResult.FaceIdSuccess -> {
                    validateResult.value = result.data
                }

                is UploadFileMutate.UploadResult.Error -> {
                    error.value = result.msg
                    handleApolloError.showError(result.msg)

                }

                else -> null
            }
        }
        return validateResult
    }

    /**
     * On success the result is posted before logout runs. setValue notifies active observers at
     * once, so they see the account-cancellation data before the session state is reset and the
     * short confirmation toast is shown.
     */
    fun applicationMutation(): MutableLiveData<ApplicationMutation.Data> {
        val cancelAccountResult = MutableLiveData<ApplicationMutation.Data>()
        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = updateViewInfoMutate.applicationMutation()
            AppLoading.loadingState.value = false
            when (result) {
                is UpdateViewInfoMutate.Result.Application -> {
                    cancelAccountResult.value = result.data
                    // Called with the default collect = true, so the user also goes through the
                    // same unauthorized path that ends the session.
                    logout()
                    ToastUtils.showShort("注销账号申请提交成功")
                }

                is UpdateViewInfoMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return cancelAccountResult
    }

    /**
     * The account string is passed through unchanged to userMutate. Only the AlipayAuth result
     * type fills the returned LiveData; an Error shows a message and any other type is ignored.
     */
    fun alipayAuth(account: String): MutableLiveData<AlipayAuthMutation.Data> {
        val alipayResult = MutableLiveData<AlipayAuthMutation.Data>()
        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = userMutate.alipayAuth(account)
            AppLoading.loadingState.value = false
            when (result) {
                is UserMutate.Result.AlipayAuth -> {
                    alipayResult.value = result.res
                }

                is UserMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return alipayResult
    }

    /**
     * Only loginIm calls this, after each successful IM login, and every call launches a new
     * collector. If getNewRedBagSubscription returns null, the safe call skips collect and the
     * coroutine ends at once.
     */
    private fun newRedBagSubscription() {
        viewModelScope.launch {
            subscribe.getNewRedBagSubscription()?.collect {
                redBagCount.value = 1
            }
        }
    }

    /**
     * Each event carrying data replaces viewerWealth in the state. Events whose data is null are
     * skipped, leaving the previous wealth in place.
     */
    fun viewerWealthOnChangedSubscription() {
        viewModelScope.launch {
            subscribe.getViewerWealthOnChangedSubscription()?.collect {
                it.data?.let { data -> dispatch(ViewAction.WealthLoaded(data.viewerWealthOnChanged.fragments.wealth)) }
            }
        }
    }

    /**
     * After a successful VIP purchase the free-photo allowance in state is lowered by one locally
     * instead of being re-queried. For example, vipForDay 3 becomes 2, and a null vipForDay
     * becomes 0. The count is not clamped here, so 0 would become -1.
     */
    fun vipBuyPhoto(id: String): MutableLiveData<UserPhoto> {

        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = userMutate.vipBuyPhoto(id)
            AppLoading.loadingState.value = false
            when (result) {
                is UserMutate.Result.BuyPhoto -> {
                    photoBuyResult.value = result.res
                    dispatch(
                        ViewAction.VipForDayLoaded(
                            (state.vipForDay?.minus(
                                1,
                            ) ?: 0),
                        ),
                    )
                }

                is UserMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return photoBuyResult
    }

    /**
     * Same flow as vipBuyPhoto, but a coin purchase leaves vipForDay unchanged.
     */
    fun coinBuyPhoto(id: String): MutableLiveData<UserPhoto> {

        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = userMutate.coinBuyPhoto(id)
            AppLoading.loadingState.value = false
            when (result) {
                is UserMutate.Result.BuyPhoto -> {
                    photoBuyResult.value = result.res
                }

                is UserMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return photoBuyResult
    }

    /**
     * Only the DelPhotoSuccess result fills the returned LiveData. Album state held elsewhere is
     * not refreshed by this method.
     */
    fun delPhoto(storageId: String): MutableLiveData<DeletePhotoMutation.Data> {
        val deleteResult = MutableLiveData<DeletePhotoMutation.Data>()
        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = albumMutate.delPhoto(storageId)
            AppLoading.loadingState.value = false
            when (result) {
                is AlbumMutate.AlbumMutateResult.DelPhotoSuccess -> {
                    deleteResult.value = result.data
                }

                is AlbumMutate.AlbumMutateResult.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return deleteResult
    }

    /**
     * isCancel is passed straight to userMutate, so one method both follows and unfollows. The
     * result lands in the shared followResult field, not in a per-call LiveData.
     */
    fun followUser(uid: String, isCancel: Boolean): MutableLiveData<FollowUserMutation.Data> {
        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = userMutate.followUser(uid, isCancel)
            AppLoading.loadingState.value = false
            when (result) {
                is UserMutate.Result.FollowUser -> {
                    followResult.value = result.followUser
                }

                is UserMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return followResult
    }

    /**
     * Stores the server's freePaidPhoto count as vipForDay. vipBuyPhoto later decrements it
     * locally.
     */
    fun vipForDayQuery() {
        viewModelScope.launch {
            when (val result = getViewerInfoCase.vipForDayQuery()) {
                is GetViewerInfoCase.ViewerInfoResult.VipForDayQuerySuccess -> {
                    dispatch(ViewAction.VipForDayLoaded(result.data.vIP_privilege_for_day.freePaidPhoto))
                }

                is GetViewerInfoCase.ViewerInfoResult.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
    }

    /**
     * The three Input arguments are forwarded unchanged, so absent inputs stay absent in the
     * query. Each count field is only raised to 1 when its list is non-empty; an empty list leaves
     * the previous value in place rather than clearing it.
     */
    fun haveRedBagAndDatingQuery(
        id: String,
        optional: Input<List<AudienceType>>,
        gender: Input<UserGenderEnumFilter>,
        oR: Input<List<DatingWhereInput>>
    ) {
        viewModelScope.launch {
            when (val result = getViewerInfoCase.haveRedBagAndDatingQuery(
                id,
                optional,
                gender,
                oR
            )) {
                is GetViewerInfoCase.ViewerInfoResult.HaveRedBagQuerySuccess -> {
                    if (result.data.hongbaoFindMnay.isNotEmpty()) redBagCount.value = 1
                    if (result.data.datingFindMany.isNotEmpty()) datingCount.value = 1
                }

                is GetViewerInfoCase.ViewerInfoResult.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
    }

    /**
     * After the server call succeeds, the same change is repeated in the IM friendship blacklist.
     * The IM callback ignores both success and error, so an IM failure is not reported and the
     * server result is still posted.
     */
    fun joinBlack(uid: String, isCancel: Boolean): MutableLiveData<BlacklistMutation.Data> {
        viewModelScope.launch {
            AppLoading.loadingState.value = true

            val result = userMutate.joinBlack(uid, isCancel)
            AppLoading.loadingState.value = false
            when (result) {
                is UserMutate.Result.JoinBlack -> {
                    // A single callback object is shared by both IM calls below, and both of its
                    // handlers are empty.
                    val callBack = object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                        override fun onSuccess(t: List<V2TIMFriendOperationResult>?) {
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    }
                    // The server result is posted before the IM calls start. Observers see it
                    // whether or not the IM side succeeds.
                    blackResult.value = result.joinBlack
                    // Mirror the change in the IM blacklist
                    result.joinBlack.viewer.blacklist.join?.by?.fragments?.userItem?.id?.let { userId ->
                        V2TIMManager.getFriendshipManager()
                            .addToBlackList(listOf(userId), callBack)
                    }
                    // Checked independently of the join branch above. If a response carries both a
                    // joined user and a removed id, both IM calls are made.
                    result.joinBlack.viewer.blacklist.remove?.byId?.let {
                        V2TIMManager.getFriendshipManager()
                            .deleteFromBlackList(listOf(it), callBack)
                    }
                }

                is UserMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return blackResult
    }


    /**
     * No loading dialog is shown here. This method is also reached automatically from uploadFile
     * with the storageId of a freshly uploaded file.
     */
    fun serviceAuthMutation(storageId: String): MutableLiveData<ServiceAuthMutation.Data> {
        val serviceAuthResult = MutableLiveData<ServiceAuthMutation.Data>()
        viewModelScope.launch {
            when (val result = updateViewInfoMutate.serviceAuthMutation(storageId)) {
                is UpdateViewInfoMutate.Result.ServiceAuth -> {
                    serviceAuthResult.value = result.data
                }

                is UpdateViewInfoMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return serviceAuthResult
    }

    /**
     * The Input wrapper lets the caller leave storageId absent in the mutation instead of sending
     * a value.
     */
    fun setPayPhoto(
        storageId: Input<String>
    ): MutableLiveData<SetPayPhotoMutation.Data> {
        val payPhotoResult = MutableLiveData<SetPayPhotoMutation.Data>()
        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = albumMutate.setPayPhoto(storageId)
            AppLoading.loadingState.value = false
            when (result) {
                is AlbumMutate.AlbumMutateResult.SetPayPhotoSuccess -> {
                    payPhotoResult.value = result.data
                }

                is AlbumMutate.AlbumMutateResult.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return payPhotoResult
    }

    /**
     * Dispatches without vipDay, so reduce keeps the current createdDatingsTodayNumber and only
     * replaces viewerInfo and viewerWealth.
     */
    fun updateViewerInfo(viewerInfo: ViewerItem) {
        dispatch(ViewAction.ViewerInfoLoaded(viewerInfo))
    }

    /**
     * On success the whole viewer is reloaded through getViewerInfo, so the wealth shown in state
     * comes from the server after the cash-out.
     */
    fun submitWealthMutation(data: SubmitUserWealthCashoutInput): MutableLiveData<SubmitWealthCashoutMutation.Data> {
        val submitWealthResult = MutableLiveData<SubmitWealthCashoutMutation.Data>()
        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = updateViewInfoMutate.submitWealthMutation(data)
            AppLoading.loadingState.value = false
            when (result) {
                is UpdateViewInfoMutate.Result.SubmitWealthCashOutInfo -> {
                    submitWealthResult.value = result.data
                    getViewerInfo()
                }

                is UpdateViewInfoMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return submitWealthResult
    }

    /**
     * No loading dialog is shown. As in validateFaceIdMutation, errors go to both the caller's
     * LiveData and the global handler.
     */
    fun upAlbumMutation(
        storageId: String,
        realPhotoStorageId: Input<String>,
        error: MutableLiveData<String>
    ): MutableLiveData<UpAlbumMutation.Data> {
        val upResult = MutableLiveData<UpAlbumMutation.Data>()
        viewModelScope.launch {
            when (val result = albumMutate.addPhoto(storageId, realPhotoStorageId)) {
                is AlbumMutate.AlbumMutateResult.AddPhotoSuccess -> {
                    upResult.value = result.data
                }

                is AlbumMutate.AlbumMutateResult.Error -> {
                    error.value = result.msg
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return upResult
    }

    /**
     * A successful identity upload triggers a full viewer reload, so state reflects the new
     * identity data.
     */
    fun upViewerIdentity(data: UserIdentityCreateInput): MutableLiveData<UpViewerIdentityMutation.Data> {
        val upIdentityResult = MutableLiveData<UpViewerIdentityMutation.Data>()
        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result = updateViewInfoMutate.upViewerIdentity(data)
            AppLoading.loadingState.value = false
            when (result) {
                is UpdateViewInfoMutate.Result.IdentitySuccess -> {
                    upIdentityResult.value = result.data
                    getViewerInfo()
                }

                is UpdateViewInfoMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return upIdentityResult
    }


    /**
     * Every address emitted by the location flow triggers a viewer reload. The collector keeps
     * running until the flow completes or viewModelScope is cancelled, so repeated calls stack up
     * collectors.
     */
    fun updateLocation() {
        viewModelScope.launch {
            locationViewModel.refreshAddress().collect {
                getViewerInfo()
            }
        }
    }

    /**
     * isTata defaults to Input.absent(), so the field is left out of the mutation unless the
     * caller supplies it. The error LiveData is optional; when it is null, only the global handler
     * sees the failure.
     */
    fun updateServiceInfo(
        audioPrice: Int,
        videoPrice: Int,
        data: UserUpdateInput,
        isTata: Input<Boolean> = Input.absent(),
        error: MutableLiveData<String>? = null
    ): MutableLiveData<ServersInfoMutation.Data> {
        val updateResult = MutableLiveData<ServersInfoMutation.Data>()
        viewModelScope.launch {
            AppLoading.loadingState.value = true
            val result =
                updateViewInfoMutate.updateServiceInfo(
                    audioPrice,
                    videoPrice,
                    data,
                    isTata
                )
            AppLoading.loadingState.value = false
            when (result) {
                is UpdateViewInfoMutate.Result.UpdateServiceInfo -> {
                    // State is updated before the result is posted. An observer reacting to
                    // updateResult therefore already finds the new viewer in state.
                    updateViewerInfo(result.data.viewer.update.fragments.viewerItem)
                    updateResult.value = result.data
                }

                is UpdateViewInfoMutate.Result.Error -> {
                    if (error != null) {
                        error.value = result.msg
                    }
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return updateResult
    }

    /**
     * No loading dialog is shown, and state is not touched. A caller that needs the new prices in
     * viewerInfo must reload or update it separately.
     */
    fun updateServicePrice(
        audioPrice: Int,
        videoPrice: Int,
    ): MutableLiveData<ServersPriceMutation.Data> {
        val updateResult = MutableLiveData<ServersPriceMutation.Data>()
        viewModelScope.launch {
            when (val result =
                updateViewInfoMutate.updateServicePrice(audioPrice, videoPrice)) {
                is UpdateViewInfoMutate.Result.UpdateServicePriceData -> {
                    updateResult.value = result.data
                }

                is UpdateViewInfoMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return updateResult
    }

    /**
     * loading = false lets a background save run without the dialog. Both the show and the hide
     * are gated by the same flag, so the dialog is never left half-toggled.
     */
    fun updateUserInfo(
        data: UserUpdateInput,
        loading: Boolean = true
    ): MutableLiveData<UserUpdateDataMutation.Data> {
        val updateResult = MutableLiveData<UserUpdateDataMutation.Data>()
        viewModelScope.launch {
            if (loading) AppLoading.loadingState.value = true
            val result = updateViewInfoMutate.updateViewInfo(data)
            if (loading) AppLoading.loadingState.value = false
            when (result) {
                is UpdateViewInfoMutate.Result.UpdateViewerInfoData -> {
                    updateResult.value = result.data
                }

                is UpdateViewInfoMutate.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
        return updateResult
    }

    /**
     * Local session data is cleared first: the call manager, stored user, tokens and analytics
     * profile. After that come the subscription disconnect and push-token flag. The IM calls are
     * asynchronous and their callbacks ignore failure, so the state reset at the end runs whether
     * or not they succeed. Unless the caller is the login screen itself (collect false), the
     * signed-out user is then taken to login, the way an unauthorized answer is.
     */
    fun logout(collect: Boolean = true) {
        TRTCCallManager.instance.release()
        UserPrefs.clearUser()
        TokenStore.clearTokens()
        MobclickAgent.onProfileSignOff()
        // loginIm reconnects subscribe only when getSubscriptionClient() returns null, so the
        // disconnect here is what lets the next login open a new connection.
        subscribe.disconnect()
        PushTokenManager.getInstance().setTokenRegistered(false)
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(null, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
        dispatch(ViewAction.Empty)
        if (collect) handleApolloError.showError("Unauthorized")
    }


    /**
     * userSig is read from TokenStore each time the method is called without one. A null or blank
     * value returns at once without ever invoking callback. The IM user id comes from the first
     * non-null of the id argument, the viewer id in state, and UserPrefs.
     */
    fun loginIm(
        id: String? = null,
        userSig: String? = TokenStore.userSig,
        callback: ((code: Int, desc: String) -> Unit)? = null
    ) {
        if (userSig.isNullOrBlank()) {
            return
        }
        val callBack = object : V2TIMCallback {
            override fun onSuccess() {
                // As LoginCallback does: calls are heard and the subscriptions connected again after logout.
                TRTCCallManager.instance.resume()
                // Guarded so repeated logins do not open a second subscription client.
                // newRedBagSubscription still starts a new collector each time.
                if (subscribe.getSubscriptionClient() == null) subscribe.connect()
                newRedBagSubscription()
                // Success is reported as code 0 with an empty description. The error path below
                // passes the SDK code and turns a null desc into an empty string.
                callback?.invoke(0, "")
            }

            override fun onError(code: Int, desc: String?) {
                callback?.invoke(code, desc ?: "")
            }
        }
        V2TIMManager.getInstance().login(
            id ?: state.viewerInfo?.id ?: UserPrefs.getUserId(),
            userSig,
            callBack
        )
    }


    /**
     * The pay-album result is kept in state as PayPhotosLoaded and is not posted to any LiveData.
     */
    fun myPayAlbumQuery() {
        viewModelScope.launch {
            when (val result = albumCase.executePay()) {
                is AlbumCase.Result.PaySuccess -> {
                    dispatch(ViewAction.PayPhotosLoaded(result.data))
                }

                is AlbumCase.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }

                else -> {}
            }
        }
    }

    /**
     * Returns a new ViewState copied from the current one; no field is mutated in place.
     */
    override fun reduce(action: ViewAction): ViewState {
        return when (action) {
            is ViewAction.ViewerInfoLoaded -> {
                // A null vipDay means the caller had no dating number, so
                // createdDatingsTodayNumber keeps its old value. For example, with a count of 4,
                // ViewerInfoLoaded(item) keeps 4, and ViewerInfoLoaded(item, 1) sets it to 1. Both
                // branches take viewerWealth from the viewer item's wealth fragment.
                if (action.vipDay == null) {
                    state.copy(
                        viewerInfo = action.viewerInfo,
                        viewerWealth = action.viewerInfo.wealth?.fragments?.wealth
                    )
                } else {
                    state.copy(
                        viewerInfo = action.viewerInfo,
                        viewerWealth = action.viewerInfo.wealth?.fragments?.wealth,
                        createdDatingsTodayNumber = action.vipDay!!
                    )
                }
            }
            is ViewAction.WealthLoaded -> state.copy(viewerWealth = action.viewerWealth)
            is ViewAction.PayPhotosLoaded -> state.copy(payPhotos = action.data)
            is ViewAction.VipForDayLoaded -> state.copy(vipForDay = action.vipDay)
            // Empty drops every field back to its default. logout relies on this so no viewer
            // data, wealth or pay photos outlive the session.
            ViewAction.Empty -> ViewState()
            is ViewAction.DatingCountIncremented -> state.copy(createdDatingsTodayNumber = action.count)
        }
    }


    /**
     * Every field has a default, so ViewState() is both the starting state and the state logout
     * resets to. vipForDay stays null until vipForDayQuery or a VIP photo purchase sets it.
     */
    data class ViewState(
        val viewerInfo: ViewerItem? = null,
        val createdDatingsTodayNumber: Int = 0,
        val viewerWealth: WealthFragment? = null,
        val payPhotos: MyPayAlbumQuery.Data? = null,
        val vipForDay: Int? = null,
    ) : BaseViewState

    /**
     * Each subclass has exactly one branch in reduce. Because the class is sealed, adding a
     * subclass without a branch there fails to compile.
     */
    sealed class ViewAction : BaseViewAction {
        class ViewerInfoLoaded(val viewerInfo: ViewerItem, val vipDay: Int? = null) : ViewAction()
        class PayPhotosLoaded(val data: MyPayAlbumQuery.Data) : ViewAction()
        class WealthLoaded(val viewerWealth: WealthFragment) : ViewAction()
        class VipForDayLoaded(val vipDay: Int) : ViewAction()
        class DatingCountIncremented(val count: Int) : ViewAction()
        /**
         * Carries no data, so a single object serves every reset.
         */
        object Empty : ViewAction()
    }
}
