/*
 * Supplies the AttentionSubViewModel for a fragment-scoped Kodein binding. invoke asks a
 * ViewModelProvider over the fragment for the model. Only when that fragment's store holds none
 * does the private factory run, pulling NavHandler, GetUserInfoCase and ErrorHandler from the same
 * scope through the private type tokens.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import app.ui.nav.NavHandler
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetUserInfoCase
import com.valdelor.shares.profile.presentation.attention.AttentionSubViewModel
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

object AttentionSubViewModelProvider : (NoArgSimpleBindingDI<out Fragment>) -> AttentionSubViewModel {

    private class AttentionSubViewModelFactory(
        private val scope: NoArgSimpleBindingDI<out Fragment>,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked, and the cast to U holds because invoke only requests
         * AttentionSubViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U =
            AttentionSubViewModel(
                scope.Instance(TT(NavHandlerToken()), null),
                scope.Instance(TT(GetUserInfoCaseToken()), null),
                scope.Instance(TT(ErrorHandlerToken()), null),
            ) as U

    }

    private class NavHandlerToken : TypeReference<NavHandler>()

    private class GetUserInfoCaseToken : TypeReference<GetUserInfoCase>()

    private class ErrorHandlerToken : TypeReference<ErrorHandler>()

    /**
     * The fragment itself owns the model, so repeated calls for one fragment return the same
     * instance.
     */
    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): AttentionSubViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context,
            AttentionSubViewModelFactory(scope)).get (AttentionSubViewModel::class.java)
    }

}
