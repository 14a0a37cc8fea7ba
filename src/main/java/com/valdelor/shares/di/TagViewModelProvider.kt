/*
 * Builds the TagViewModel for a fragment-scoped Kodein binding. A ViewModelProvider over the
 * fragment returns any stored instance. Only when none exists does the private factory build one
 * from NavHandler, TagCase, TagMutate and ErrorHandler resolved out of the scope.
 */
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
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

object TagViewModelProvider : (NoArgSimpleBindingDI<out Fragment>) -> TagViewModel {

    private class TagViewModelFactory(
        private val scope: NoArgSimpleBindingDI<out Fragment>,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and TagViewModel is always built, so U must be TagViewModel. The
         * four instances follow constructor order, and a wrong binding throws ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U =
            TagViewModel(
                scope.Instance(TT(NavHandlerToken()), null),
                scope.Instance(TT(TagCaseToken()), null),
                scope.Instance(TT(TagMutateToken()), null),
                scope.Instance(TT(ErrorHandlerToken()), null),
            ) as U

    }

    /**
     * The four private tokens only carry a type argument for TT. With a null tag, each Instance
     * call takes the untagged binding of NavHandler, TagCase, TagMutate or ErrorHandler.
     */
    private class NavHandlerToken : TypeReference<NavHandler>()

    private class TagCaseToken : TypeReference<TagCase>()

    private class TagMutateToken : TypeReference<TagMutate>()

    private class ErrorHandlerToken : TypeReference<ErrorHandler>()

    /**
     * The scope is handed to the factory rather than resolved here, so dependencies are fetched
     * only when a new model is built.
     */
    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): TagViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context,
            TagViewModelFactory(scope)).get (TagViewModel::class.java)
    }

}
