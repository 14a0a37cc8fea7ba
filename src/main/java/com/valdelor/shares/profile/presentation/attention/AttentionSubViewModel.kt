package com.valdelor.shares.profile.presentation.attention

import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.FaceIdAuthWhereInput
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.UserServiceTataAuthRelationFilter
import com.valdelor.common.base.presentation.viewmodel.BaseState
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.common.base.presentation.viewmodel.OneOffEvent
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetUserInfoCase
import app.graphql.FollowingListQuery
import app.graphql.fragments.User
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch

/**
 * Loads one page at a time of the accounts a user follows or is followed by, with an optional
 * gender or service_tata filter, and shows each page in ViewState.
 */
class AttentionSubViewModel(
    val navManager: NavHandler,
    private val getUserInfoCase: GetUserInfoCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<AttentionSubViewModel.ViewState, AttentionSubViewModel.ViewAction>(
    ViewState()
) {

    // data class that represents the current state of the UI;
    // loadingStatus: 0 = loaded, 1 = loading, 2 = error
    data class ViewState(
        val loadingStatus: Int = 1,
        var followListData: ArrayList<User>? = null,
        val noMoreFollow: Boolean = false
    ) : BaseState

    // one-off events that are reduced into a new ViewState
    sealed class ViewAction : OneOffEvent {
        class LoadingStatusChanged(val loadingStatus: Int) : ViewAction()

        class FollowListLoaded(val data: FollowingListQuery.Data, val refresh: Boolean) : ViewAction()
    }

    // method that takes a ViewAction one-off event and computes a new ViewState
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.LoadingStatusChanged -> currentState.copy(
            loadingStatus = viewAction.loadingStatus
        )
        is ViewAction.FollowListLoaded -> {
            // The flag picks the list: true reads following, false reads followers. Only the
            // fragment present in the response (asUser or asViewer) adds entries, and entries
            // without a user fragment are dropped.
            val users: ArrayList<User> = ArrayList()
            if (viewAction.refresh) {
                viewAction.data.user.fragments.asUser?.following?.forEach {
                    it.fragments.user?.let { u_ -> users.add(u_) }
                }
                viewAction.data.user.fragments.asViewer?.following?.forEach {
                    it.fragments.user?.let { u_ -> users.add(u_) }
                }
            } else {
                viewAction.data.user.fragments.asUser?.followers?.forEach {
                    it.fragments.user?.let { u_ -> users.add(u_) }
                }
                viewAction.data.user.fragments.asViewer?.followers?.forEach() {
                    it.fragments.user?.let { u_ -> users.add(u_) }
                }
            }
            // Pages pile up in one list: each page is appended to the existing list, and the new
            // state holds that same list instance.
            if (this.currentState.followListData == null) {
                this.currentState.followListData = ArrayList()
            }
            // noMoreFollow counts only the entries kept from this page. For example, 15 returned
            // with one dropped gives 14, which is below 15, so loading stops.
            this.currentState.followListData?.addAll(users)
            // a page with fewer than 15 entries is the last one
            currentState.copy(
                loadingStatus = 0,
                followListData = this.currentState.followListData,
                noMoreFollow = users.size < 15
            )
        }
    }

    fun showLoading() {
        dispatch(ViewAction.LoadingStatusChanged(1))
    }

    /**
     * FollowType 1 selects male and 2 selects female. 3 keeps only users whose service_tata auth
     * is ACCREDITED, and 4 excludes them. Null or any other value sends no filter.
     */
    fun loadFollowList(uid: String, refresh: Boolean, FollowType: Int?, Cursor: String?) {
        var gd: Gender? = null
        var sf: UserServiceTataAuthRelationFilter? = null
        when (FollowType) {
            1 -> {
                gd = Gender.MALE
            }
            2 -> {
                gd = Gender.FEMALE
            }
            3 -> {
                sf = UserServiceTataAuthRelationFilter(
                    service_tata_IS = Input.optional(
                        FaceIdAuthWhereInput(
                            status = Input.optional(ApprovalStatus.ACCREDITED)
                        )
                    )
                )
            }
            4 -> {
                sf = UserServiceTataAuthRelationFilter(
                    service_tata_IS_NOT = Input.optional(
                        FaceIdAuthWhereInput(
                            status = Input.optional(ApprovalStatus.ACCREDITED)
                        )
                    )
                )
            }
        }
        viewModelScope.launch {
            val res = getUserInfoCase.getFollowList(uid, refresh, Cursor, gd, sf)
            when (res) {
                is GetUserInfoCase.Result.FollowQuerySuccess -> {
                    // A null Cursor means a first page, so the list built from earlier pages is
                    // cleared before the new page is appended in reduce.
                    if (Cursor == null) currentState.followListData?.let { it.clear() }
                    // res.follow is passed as the flag that chooses between following and
                    // followers.
                    dispatch(ViewAction.FollowListLoaded(res.data, res.follow))
                }
                is GetUserInfoCase.Result.Error -> {
                    handleApolloError.showError(res.msg)
                    // Status 2 is the error state, set after the message is shown.
                    dispatch(ViewAction.LoadingStatusChanged(2))
                }
            }
        }
    }
}
