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
import k.a.a.f0
import k.a.a.j0
import k.a.a.m0.l_2

/**
 * Returns the VipViewModel the chosen owner already holds; a factory runs only when it holds none.
 */
internal object VipViewModelProvider : (l_2<out Fragment>) -> VipViewModel {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(singleton: l_2<out Fragment>): VipViewModel {
        // Share the view model with the enclosing VipCenterFragment when hosted inside it
        return if (singleton.context.parentFragment is VipCenterFragment) {
            // Sibling children of one VipCenterFragment share this instance, which outlives each
            // child.
            ServiceHolder.let { serviceHolder ->
                return@let ViewModelProvider(
                    singleton.context.parentFragment as VipCenterFragment,
                    VipViewModelFactory(
                        singleton
                    )
                ).get(VipViewModel::class.java)
            }
        } else {
            // Also taken when parentFragment is null; the model then lives with the requesting
            // fragment.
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

    class VipViewModelFactory(private val singleton: l_2<out Fragment>) :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass, so valid only when VipViewModel is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            VipViewModel(singleton.b().a(j0.b(VipDependencyToken()), null),
                singleton.b().a(j0.b(VipSecondaryDependencyToken()), null),
                singleton.b().a(j0.b(VipTertiaryDependencyToken()), null)) as T
    }

    class VipFragmentViewModelFactory(private val singleton: l_2<out Fragment>) :
        ViewModelProvider.Factory {
        /**
         * Same three dependency types as VipViewModelFactory, looked up through the VipFragment
         * tokens instead.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            VipViewModel(singleton.b().a(j0.b(VipFragmentDependencyToken()), null),
                singleton.b().a(j0.b(VipFragmentSecondaryDependencyToken()), null),
                singleton.b().a(j0.b(VipFragmentTertiaryDependencyToken()), null))
                as T
    }

    /**
     * Each token class is distinct from its VipFragment counterpart despite the same type
     * argument.
     */
    class VipDependencyToken : f0<NavHandler>()

    class VipSecondaryDependencyToken : f0<VipCase>()

    class VipTertiaryDependencyToken : f0<ErrorHandler>()

    class VipFragmentDependencyToken : f0<NavHandler>()

    class VipFragmentSecondaryDependencyToken : f0<VipCase>()

    class VipFragmentTertiaryDependencyToken : f0<ErrorHandler>()

}
