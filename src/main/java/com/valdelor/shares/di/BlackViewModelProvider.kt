/*
 * Builds the BlackViewModel for a fragment-scoped Kodein binding. invoke requests it from a
 * ViewModelProvider owned by the fragment. On the first request for that fragment, the private
 * factory resolves NavHandler, GetViewerInfoCase, UserMutate and ErrorHandler from the scope and
 * passes them in. Later requests return the stored model without resolving anything.
 */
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
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

object BlackViewModelProvider : (NoArgSimpleBindingDI<out Fragment>) -> BlackViewModel {

    private class BlackViewModelFactory(
        private val scope: NoArgSimpleBindingDI<out Fragment>,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and BlackViewModel is always built, so U must be BlackViewModel.
         * The four instances follow constructor order, and a mismatched binding throws
         * ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U =
            BlackViewModel(
                scope.Instance(TT(NavHandlerToken()), null),
                scope.Instance(TT(GetViewerInfoCaseToken()), null),
                scope.Instance(TT(UserMutateToken()), null),
                scope.Instance(TT(ErrorHandlerToken()), null),
            ) as U

    }

    /**
     * Each private token fixes one dependency type for TT, and Instance looks it up with a null
     * tag, so only the untagged binding of that type is used.
     */
    private class NavHandlerToken : TypeReference<NavHandler>()

    private class GetViewerInfoCaseToken : TypeReference<GetViewerInfoCase>()

    private class UserMutateToken : TypeReference<UserMutate>()

    private class ErrorHandlerToken : TypeReference<ErrorHandler>()

    /**
     * Lookups happen inside create, so a missing binding fails at the first get, not when this
     * provider is registered.
     */
    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): BlackViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context,
            BlackViewModelFactory(scope)).get (BlackViewModel::class.java)
    }

}
