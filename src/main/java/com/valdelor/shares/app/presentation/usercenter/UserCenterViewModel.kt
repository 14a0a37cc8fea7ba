/*
 * Loads another user's profile for the user center screen and tracks its loading status in view
 * state. getUserInfo launches a coroutine that asks the use case for the given uid together with
 * the ID from UserPrefs.getUserId(). A success dispatches UserInfoLoaded; a failure shows the
 * error and dispatches status 2. reduce copies the current state for each action.
 */
package com.valdelor.shares.app.presentation.usercenter

import androidx.lifecycle.viewModelScope
import app.access.prompt.UserPrefs
import app.graphql.OthersUserInfoQuery
import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetUserInfoCase
import kotlinx.coroutines.launch

class UserCenterViewModel(
    val navManager: NavHandler,
    private val getUserInfoCase: GetUserInfoCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<UserCenterViewModel.ViewState, UserCenterViewModel.ViewAction>(ViewState()) {
    // loadingStatus: 0 = loaded, 1 = loading, 2 = failed
    data class ViewState(
        val loadingStatus: Int = 1,
        val userInfo: OthersUserInfoQuery.Data? = null
    ) :
        com.valdelor.common.base.presentation.viewmodel.BaseViewState {
        /**
         * The output has the same form a data class would produce by default, for example
         * "ViewState(loadingStatus=1, userInfo=null)".
         */
        override fun toString(): String {
            return "ViewState(loadingStatus=$loadingStatus, userInfo=${userInfo})"
        }
    }

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class UserInfoLoaded(val userInfo: OthersUserInfoQuery.Data) : ViewAction()
        /**
         * Carries a raw status code in the 0/1/2 scheme noted on ViewState; reduce stores it
         * without checking the range.
         */
        class LoadingStatusChanged(val loadingStatus: Int) : ViewAction()
    }
   fun getUserInfo(uid:String){
       viewModelScope.launch {
           // Each call launches its own coroutine and earlier ones are not cancelled, so when
           // calls overlap, whichever finishes last sets the state.
           val state = getUserInfoCase.execute(uid, UserPrefs.getUserId())
           if (state is GetUserInfoCase.Result.Success){
               dispatch(ViewAction.UserInfoLoaded(state.data))
           }else if (state is GetUserInfoCase.Result.Error){
               handleApolloError.showError(state.msg)
               dispatch(ViewAction.LoadingStatusChanged(2))
           }
       }
   }
    /**
     * This only resets the status to 1 and does not start a request.
     */
    fun showLoading(){
        dispatch(ViewAction.LoadingStatusChanged(1))

    }

    override fun reduce(viewAction: ViewAction) = with(state) {
        // UserInfoLoaded sets status 0 together with the data. LoadingStatusChanged leaves
        // userInfo as it was, so a failed reload after a success gives status 2 while the old
        // profile is kept.
        when (viewAction) {
            is ViewAction.UserInfoLoaded -> copy(
                loadingStatus = 0,
                userInfo = viewAction.userInfo
            )
            is ViewAction.LoadingStatusChanged -> copy(loadingStatus = viewAction.loadingStatus)

        }
    }

}
