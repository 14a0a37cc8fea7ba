/*
 * Loads a user's follow list one page at a time and folds each page into a single view state.
 * loadFollowList turns a numeric filter into query inputs, calls GetUserInfoCase in a coroutine in
 * viewModelScope, and dispatches actions that reduce turns into new ViewState copies. Pages pile
 * up in the followListData list that each state copy shares, so a first-page load (null cursor)
 * empties that list before the new page is appended. Errors go to the ErrorHandler and set the
 * loading status to its error value.
 */
package com.valdelor.shares.profile.presentation.attention

import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.FaceIdAuthWhereInput
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.UserServiceTataAuthRelationFilter
import com.valdelor.common.base.presentation.viewmodel.BaseViewState
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.common.base.presentation.viewmodel.ViewAction as BaseViewAction
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetUserInfoCase
import app.graphql.FollowingListQuery
import app.graphql.fragments.User
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch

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
    ) : BaseViewState

    // one-off events that are reduced into a new ViewState
    sealed class ViewAction : BaseViewAction {
        class LoadingStatusChanged(val loadingStatus: Int) : ViewAction()

        class FollowListLoaded(val data: FollowingListQuery.Data, val refresh: Boolean) : ViewAction()
    }

    // method that takes a ViewAction one-off event and computes a new ViewState
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.LoadingStatusChanged -> state.copy(
            loadingStatus = viewAction.loadingStatus
        )
        is ViewAction.FollowListLoaded -> {
            // The refresh flag carries the result's isFollow value: true reads the following
            // connection and false reads followers. Each is read from both the asUser and asViewer
            // shapes, and entries without a User fragment are skipped.
            val users: ArrayList<User> = ArrayList()
            if (viewAction.refresh) {
                viewAction.data.user.findUnique.asUser?.following?.forEach {
                    it.fragments.user?.let { u_ -> users.add(u_) }
                }
                viewAction.data.user.findUnique.asViewer?.following?.forEach {
                    it.fragments.user?.let { u_ -> users.add(u_) }
                }
            } else {
                viewAction.data.user.findUnique.asUser?.followers?.forEach {
                    it.fragments.user?.let { u_ -> users.add(u_) }
                }
                viewAction.data.user.findUnique.asViewer?.followers?.forEach() {
                    it.fragments.user?.let { u_ -> users.add(u_) }
                }
            }
            // followListData is mutable, and the same list instance is handed to every copied
            // state, so pages build up in place. A 20-entry first page followed by a 15-entry
            // second page leaves 35 items.
            if (this.state.followListData == null) {
                this.state.followListData = ArrayList()
            }
            this.state.followListData?.addAll(users)
            // a page with fewer than 15 entries is the last one
            state.copy(
                loadingStatus = 0,
                followListData = this.state.followListData,
                noMoreFollow = users.size < 15
            )
        }
    }

    /**
     * Sets the status back to loading; loadFollowList never dispatches the loading value itself.
     */
    fun showLoading() {
        dispatch(ViewAction.LoadingStatusChanged(1))
    }

    /**
     * followType 1 selects male and 2 selects female. 3 keeps only users whose service_tata auth
     * is ACCREDITED, and 4 excludes them. Null or any other value sends no filter.
     */
    fun loadFollowList(uid: String, isFollow: Boolean, followType: Int?, cursor: String?) {
        // Both start null and each branch sets at most one, so a single call filters by gender or
        // by auth relation, never both.
        var gender: Gender? = null
        var relationFilter: UserServiceTataAuthRelationFilter? = null
        when (followType) {
            1 -> {
                gender = Gender.MALE
            }
            2 -> {
                gender = Gender.FEMALE
            }
            3 -> {
                relationFilter = UserServiceTataAuthRelationFilter(
                    is_ = Input.optional(
                        FaceIdAuthWhereInput(
                            status = Input.optional(ApprovalStatus.ACCREDITED)
                        )
                    )
                )
            }
            4 -> {
                relationFilter = UserServiceTataAuthRelationFilter(
                    isNot = Input.optional(
                        FaceIdAuthWhereInput(
                            status = Input.optional(ApprovalStatus.ACCREDITED)
                        )
                    )
                )
            }
        }
        // The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it completes.
        viewModelScope.launch {
            val res = getUserInfoCase.getFollowList(uid, isFollow, cursor, gender, relationFilter)
            when (res) {
                is GetUserInfoCase.Result.FollowQuerySuccess -> {
                    // A null cursor means a first page, so the list built from earlier pages is
                    // cleared before the new page is appended in reduce.
                    if (cursor == null) state.followListData?.let { it.clear() }
                    // The result's isFollow, not the isFollow argument passed in, decides which
                    // list reduce reads.
                    dispatch(ViewAction.FollowListLoaded(res.data, res.isFollow))
                }
                is GetUserInfoCase.Result.Error -> {
                    // On failure the message is shown and the status switches to error, while
                    // entries already loaded stay in place.
                    handleApolloError.showError(res.msg)
                    dispatch(ViewAction.LoadingStatusChanged(2))
                }
                else -> {}
            }
        }
    }
}
