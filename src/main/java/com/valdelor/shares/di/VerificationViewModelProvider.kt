/*
 * Supplies the VerificationViewModel for a fragment scope. invoke goes through a ViewModelProvider
 * owned by the fragment. The private factory runs only when no model is stored yet and feeds the
 * ApolloClient and ErrorHandler bindings from the scope into the constructor.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.profile.presentation.account.withdrawal.VerificationViewModel
import com.apollographql.apollo.ApolloClient
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

object VerificationViewModelProvider : (NoArgSimpleBindingDI<out Fragment>) -> VerificationViewModel {

    private class VerificationViewModelFactory(
        private val scope: NoArgSimpleBindingDI<out Fragment>,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and VerificationViewModel is always built, so U must be that
         * class. The instances follow constructor order, and a mismatch throws ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U =
            VerificationViewModel(
                scope.Instance(TT(ApolloClientToken()), null),
                scope.Instance(TT(ErrorHandlerToken()), null),
            ) as U

    }

    /**
     * Wraps ApolloClient for TT, and the lookup uses a null tag, so only the untagged ApolloClient
     * binding is taken.
     */
    private class ApolloClientToken : TypeReference<ApolloClient>()

    private class ErrorHandlerToken : TypeReference<ErrorHandler>()

    /**
     * One fragment keeps one VerificationViewModel until its store is cleared, and later calls do
     * not use the new factory.
     */
    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): VerificationViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context,
            VerificationViewModelFactory(scope)).get (VerificationViewModel::class.java)
    }

}
