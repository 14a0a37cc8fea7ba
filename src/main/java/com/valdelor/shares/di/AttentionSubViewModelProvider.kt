package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import app.ui.nav.NavHandler
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetUserInfoCase
import com.valdelor.shares.profile.presentation.attention.AttentionSubViewModel
import k.a.a.f0
import k.a.a.j0
import k.a.a.m0.l_2

object AttentionSubViewModelProvider : (l_2<out Fragment>) -> AttentionSubViewModel {

    /**
     * ViewModelProvider calls this only when the owner has no stored AttentionSubViewModel, so
     * these lookups run once per owner.
     */
    private class AttentionSubViewModelFactory(
        private val scope: l_2<out Fragment>,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and AttentionSubViewModel is always built. The cast to U holds
         * because invoke only asks for that class. Arguments follow constructor order, and a
         * mismatched binding throws ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U =
            AttentionSubViewModel(
                scope.b().a (j0.b (AttentionSubUserRepositoryToken ()), null) as NavHandler,
                scope.b().a (j0.b (AttentionSubUserServiceToken ()), null) as GetUserInfoCase,
                scope.b().a (j0.b (AttentionSubNetworkClientToken ()), null) as ErrorHandler,
            ) as U

    }

    private class AttentionSubUserRepositoryToken : f0<NavHandler>()

    private class AttentionSubUserServiceToken : f0<GetUserInfoCase>()

    private class AttentionSubNetworkClientToken : f0<ErrorHandler>()

    /**
     * Keyed by scope.context, so repeated calls for one fragment return the stored instance.
     */
    override fun invoke(scope: l_2<out Fragment>): AttentionSubViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context,
            AttentionSubViewModelFactory(scope)).get (AttentionSubViewModel::class.java)
    }

}
