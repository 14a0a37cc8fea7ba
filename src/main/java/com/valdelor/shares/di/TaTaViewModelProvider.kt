/*
 * Supplies a TaTaViewModel to a fragment's Kodein binding and picks which ViewModelStore owns it.
 * Inside a TaTaProveFragment, the parent owns the view model, so its children that resolve it
 * share one instance. Anywhere else, the fragment owns its own instance. Each branch builds
 * through its own factory, and each factory pulls a NavHandler from the binding's DI context by a
 * type reference token, with no tag.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import app.ui.nav.NavHandler
import com.valdelor.shares.profile.presentation.tata.TaTaProveFragment
import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal object TaTaViewModelProvider : (NoArgSimpleBindingDI<out Fragment>) -> TaTaViewModel {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(singleton: NoArgSimpleBindingDI<out Fragment>): TaTaViewModel {
        // Share the view model with the enclosing TaTaProveFragment when hosted inside it
        return if (singleton.context.parentFragment is TaTaProveFragment) {
            // ViewModelProvider.get returns the instance already held in the parent's store, so
            // TaTaViewModelFactory runs only on the first request. For example, the second child
            // of the same TaTaProveFragment gets the object the first child created.
            ServiceHolder.let { serviceHolder ->
                return@let ViewModelProvider(
                    singleton.context.parentFragment as TaTaProveFragment,
                    TaTaViewModelFactory(
                        singleton
                    )
                ).get(TaTaViewModel::class.java)
            }
        } else {
            // This view model is scoped to the requesting fragment itself, so it is built on that
            // fragment's first request and lives only as long as its store.
            ServiceHolder.let { serviceHolder ->
                return@let ViewModelProvider(
                    singleton.context,
                    TaTaFragmentViewModelFactory(
                        singleton
                    )
                ).get(TaTaViewModel::class.java)
            }
        }
    }

    class TaTaViewModelFactory(private val singleton: NoArgSimpleBindingDI<out Fragment>) :
        ViewModelProvider.Factory {
        /**
         * The unchecked cast holds only because both branches of invoke request
         * TaTaViewModel::class.java.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            TaTaViewModel(singleton.Instance(TT(TaTaDependencyToken()), null)) as T
    }

    class TaTaFragmentViewModelFactory(private val singleton: NoArgSimpleBindingDI<out Fragment>) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            TaTaViewModel(singleton.Instance(TT(TaTaSecondaryDependencyToken()), null)) as T
    }

    /**
     * The generic argument is the type this token resolves, here NavHandler, passed through TT as
     * the lookup key.
     */
    class TaTaDependencyToken : TypeReference<NavHandler>()

    /**
     * This token also resolves NavHandler, and only the fragment-scoped factory uses it.
     */
    class TaTaSecondaryDependencyToken : TypeReference<NavHandler>()
}
