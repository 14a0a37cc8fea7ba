/*
 * Loads banners for the splash screen and folds them into immutable view state. onRefresh launches
 * a coroutine that calls the banner use case. A success is dispatched as BannerLoaded, which
 * reduce turns into a copy of the state with isLoading cleared and the banners set. An error goes
 * only to the error handler and leaves the state untouched, so isLoading stays true after a failed
 * load.
 */
package com.valdelor.shares.app.presentation.splash

import androidx.lifecycle.viewModelScope
import app.graphql.BannerQuery
import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.BannerFetcher
import kotlinx.coroutines.launch

class SplashViewModel(
    val navManager: NavHandler,
    private val getBannerCase: BannerFetcher,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<SplashViewModel.ViewState, SplashViewModel.ViewAction>(ViewState()) {
    data class ViewState(
        val isLoading: Boolean = true,
        val banners: List<BannerQuery.Banner>? = null
    ) :
        com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class BannerLoaded(val bannerData: BannerQuery.Data) : ViewAction()
    }

    private fun getBanner() {
        // The coroutine runs in viewModelScope, so the request is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val state = getBannerCase.execute()
            // Results that are neither Success nor Error fall through both checks and are ignored.
            if (state is BannerFetcher.BannerResult.Success)
                dispatch(ViewAction.BannerLoaded(state.data))
            else if (state is BannerFetcher.BannerResult.Error)
                handleApolloError.showError(state.msg)
        }
    }

    override fun onRefresh() {
        getBanner()
    }

    /**
     * with(state) makes copy act on the current state, so fields not named keep their present
     * values.
     */
    override fun reduce(viewAction: ViewAction) = with(state) {
        when (viewAction) {
            is ViewAction.BannerLoaded -> copy(isLoading = false, banners = viewAction.bannerData.banners)
        }
    }

}
