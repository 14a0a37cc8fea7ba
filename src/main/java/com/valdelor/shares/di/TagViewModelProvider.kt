package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import app.ui.nav.NavHandler
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.mutate.TagMutate
import com.valdelor.shares.profile.domain.usecase.TagCase
import com.valdelor.shares.profile.presentation.tag.TagViewModel
import k.a.a.f0
import k.a.a.j0
import k.a.a.m0.l_2

/**
 * Returns the TagViewModel stored for the fragment and creates it on the first call only.
 */
object TagViewModelProvider : (l_2<out Fragment>) -> TagViewModel {

    private class TagViewModelFactory(
        private val scope: l_2<out Fragment>,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and TagViewModel is always built, so U must be TagViewModel. The
         * four casts follow constructor order, and a wrong binding throws ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U =
            TagViewModel(
                scope.b().a (j0.b (TagUserRepositoryToken ()), null) as NavHandler,
                scope.b().a (j0.b (TagRepositoryToken ()), null) as TagCase,
                scope.b().a (j0.b (TagDataSourceToken ()), null) as TagMutate,
                scope.b().a (j0.b (TagClientToken ()), null) as ErrorHandler,
            ) as U

    }

    private class TagUserRepositoryToken : f0<NavHandler>()

    private class TagRepositoryToken : f0<TagCase>()

    private class TagDataSourceToken : f0<TagMutate>()

    private class TagClientToken : f0<ErrorHandler>()

    /**
     * Owner is scope.context, so all calls for one fragment get the same instance.
     */
    override fun invoke(scope: l_2<out Fragment>): TagViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context,
            TagViewModelFactory(scope)).get (TagViewModel::class.java)
    }

}
