package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.profile.presentation.account.withdrawal.VerificationViewModel
import d.c.a.b_2
import k.a.a.f0
import k.a.a.j0
import k.a.a.m0.l_2

/**
 * Returns the VerificationViewModel stored for the fragment and creates it on the first call only.
 */
object VerificationViewModelProvider : (l_2<out Fragment>) -> VerificationViewModel {

    private class VerificationViewModelFactory(
        private val scope: l_2<out Fragment>,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and VerificationViewModel is always built, so U must be that
         * class. The casts follow constructor order, and a mismatch throws ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U =
            VerificationViewModel(
                scope.b().a (j0.b (VerificationPaymentToken ()), null) as b_2,
                scope.b().a (j0.b (VerificationNetworkClientToken ()), null) as ErrorHandler,
            ) as U

    }

    private class VerificationPaymentToken : f0<b_2>()

    private class VerificationNetworkClientToken : f0<ErrorHandler>()

    /**
     * Keyed by scope.context, so repeated calls for one fragment share one instance.
     */
    override fun invoke(scope: l_2<out Fragment>): VerificationViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context,
            VerificationViewModelFactory(scope)).get (VerificationViewModel::class.java)
    }

}
