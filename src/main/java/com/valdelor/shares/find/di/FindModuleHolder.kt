/*
 * Declares the Kodein bindings for the find and dynamic-feed screens. Most are scoped to the
 * requesting Fragment's lifecycle, so each fragment gets its own instance, which is released when
 * that fragment is destroyed.
 */
package com.valdelor.shares.find.di

import androidx.fragment.app.Fragment
import app.common.di.holder.ServiceHolder
import com.valdelor.shares.find.presentation.dynamic.DynamicReleaseViewModel
import com.valdelor.shares.find.presentation.dynamic.DynamicViewModel
import com.valdelor.shares.find.presentation.dynamic.adapter.DynamicItemAdapter
import com.valdelor.shares.find.presentation.dynamic.feed.DynamicController
import com.valdelor.shares.find.presentation.find.FindViewModel
import com.valdelor.shares.find.presentation.find.adapter.RankAdapter
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val module = DI.Module("FindPresentationModule") {

    bind<DynamicItemAdapter>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        DynamicItemAdapter()
    }

    // Unscoped singleton, so every fragment that injects it shares one adapter for the container's
    // lifetime.
    bind<RankAdapter>() with singleton {
        RankAdapter()
    }

    // A provider builds a new controller on each retrieval.
    bind<DynamicController>() with provider {
        DynamicController()
    }

    bind<DynamicViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ServiceHolder.vm<DynamicViewModel>(context) {
            // Each instance() is resolved by its parameter type, so these constructor dependencies
            // must be bound in the DI graph that imports this module.
            DynamicViewModel(instance(), instance(), instance(), instance())
        }
    }

    // Shared with the host activity when the fragment is attached to one
    bind<DynamicReleaseViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ServiceHolder.vmFragment<DynamicReleaseViewModel>(context) {
            DynamicReleaseViewModel(instance(), instance(), instance())
        }
    }

    bind<FindViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ServiceHolder.vm<FindViewModel>(context) {
            FindViewModel(instance(), instance(), instance())
        }
    }
}
