/*
 * Supplies a VipViewModel to a fragment's Kodein binding and picks which ViewModelStore owns it.
 * Inside a VipCenterFragment, the parent owns the view model, so its children that resolve it
 * share one instance. Elsewhere, the fragment owns its own instance. Each branch has its own
 * factory, which resolves a NavHandler, a VipCase and an ErrorHandler from the binding's DI
 * context, each keyed by a type reference token with no tag.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import app.ui.nav.NavHandler
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.profile.domain.usecase.VipCase
import com.valdelor.shares.profile.presentation.vip.VipCenterFragment
import com.valdelor.shares.profile.presentation.vip.VipViewModel
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal object VipViewModelProvider : (NoArgSimpleBindingDI<out Fragment>) -> VipViewModel {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(singleton: NoArgSimpleBindingDI<out Fragment>): VipViewModel {
        // Share the view model with the enclosing VipCenterFragment when hosted inside it
        return if (singleton.context.parentFragment is VipCenterFragment) {
            // This path is parent-scoped: get reuses the instance in the VipCenterFragment's
            // store. VipViewModelFactory runs once per parent, so later children skip resolving
            // the three dependencies.
            ServiceHolder.let { serviceHolder ->
                return@let ViewModelProvider(
                    singleton.context.parentFragment as VipCenterFragment,
                    VipViewModelFactory(
                        singleton
                    )
                ).get(VipViewModel::class.java)
            }
        } else {
            // This path is fragment-scoped: each owning fragment gets its own instance, built on
            // its first request.
            ServiceHolder.let { serviceHolder ->
                return@let ViewModelProvider(
                    singleton.context,
                    VipFragmentViewModelFactory(
                        singleton
                    )
                ).get(VipViewModel::class.java)
            }
        }
    }

    class VipViewModelFactory(private val singleton: NoArgSimpleBindingDI<out Fragment>) :
        ViewModelProvider.Factory {
        /**
         * The unchecked cast holds only because both branches of invoke request
         * VipViewModel::class.java.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            VipViewModel(singleton.Instance(TT(VipDependencyToken()), null),
                singleton.Instance(TT(VipSecondaryDependencyToken()), null),
                singleton.Instance(TT(VipTertiaryDependencyToken()), null)) as T
    }

    class VipFragmentViewModelFactory(private val singleton: NoArgSimpleBindingDI<out Fragment>) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            VipViewModel(singleton.Instance(TT(VipFragmentDependencyToken()), null),
                singleton.Instance(TT(VipFragmentSecondaryDependencyToken()), null),
                singleton.Instance(TT(VipFragmentTertiaryDependencyToken()), null))
                as T
    }

    /**
     * Each token's generic argument is the type it resolves. This one resolves NavHandler, and the
     * two below resolve VipCase and ErrorHandler, in the order VipViewModelFactory passes them.
     */
    class VipDependencyToken : TypeReference<NavHandler>()

    class VipSecondaryDependencyToken : TypeReference<VipCase>()

    class VipTertiaryDependencyToken : TypeReference<ErrorHandler>()

    /**
     * These three tokens resolve the same three types as above, and VipFragmentViewModelFactory
     * uses them for the fragment-scoped path.
     */
    class VipFragmentDependencyToken : TypeReference<NavHandler>()

    class VipFragmentSecondaryDependencyToken : TypeReference<VipCase>()

    class VipFragmentTertiaryDependencyToken : TypeReference<ErrorHandler>()

}
