package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import app.ui.nav.NavHandler
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetViewerInfoCase
import com.valdelor.shares.app.mutation.UserMutate
import com.valdelor.shares.profile.presentation.black.BlackViewModel
import k.a.a.f0
import k.a.a.j0
import k.a.a.m0.l_2

/**
 * Returns the BlackViewModel stored for the fragment and creates it on the first call only.
 */
object BlackViewModelProvider : (l_2<out Fragment>) -> BlackViewModel {

    private class BlackViewModelFactory(
        private val scope: l_2<out Fragment>,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and BlackViewModel is always built, so U must be BlackViewModel.
         * The four casts follow constructor order, and a mismatched binding throws
         * ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U =
            BlackViewModel(
                scope.b().a (j0.b (BlackUserRepositoryToken ()), null) as NavHandler,
                scope.b().a (j0.b (BlackProfileServiceToken ()), null) as GetViewerInfoCase,
                scope.b().a (j0.b (BlackConfigServiceToken ()), null) as UserMutate,
                scope.b().a (j0.b (BlackNetworkClientToken ()), null) as ErrorHandler,
            ) as U

    }

    private class BlackUserRepositoryToken : f0<NavHandler>()

    private class BlackProfileServiceToken : f0<GetViewerInfoCase>()

    private class BlackConfigServiceToken : f0<UserMutate>()

    private class BlackNetworkClientToken : f0<ErrorHandler>()

    /**
     * Owner is scope.context, so every call for one fragment returns the same instance.
     */
    override fun invoke(scope: l_2<out Fragment>): BlackViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context,
            BlackViewModelFactory(scope)).get (BlackViewModel::class.java)
    }

}
