/*
 * Declares a Kodein module that supplies the order screens' view models and list adapters, each
 * created at most once per Fragment instance through AndroidLifecycleScope. That scope ties the
 * instance to the fragment's lifecycle and drops it when the fragment is destroyed. The view
 * models are built inside ServiceHolder calls with the fragment as context, while the adapters are
 * built directly.
 */
package com.valdelor.shares.order.presentation

import androidx.fragment.app.Fragment
import app.common.di.holder.ServiceHolder
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.valdelor.shares.order.presentation.detail.OrderDetailViewModel
import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter
import com.valdelor.shares.order.presentation.list.OrderListViewModel
import com.valdelor.shares.order.presentation.list.orderitem.OrderListAdapter
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.weakReference

val orderPresentationModule = DI.Module("OrderPresentationModule") {
    // Shared through the hosting activity when the fragment has one
    bind<OrderCreateViewModel>() with scoped<Fragment>(AndroidLifecycleScope)
        .singleton(ref = weakReference) {
            ServiceHolder.vmFragment(context) {
                // Each instance() resolves by the matching constructor parameter's type, so every
                // such type must be bound in the same container, or retrieval throws at runtime.
                OrderCreateViewModel(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),instance()
                )
            }
        }
    bind<OrderViewModel>() with scoped<Fragment>(AndroidLifecycleScope)
        .singleton(ref = weakReference) {
            ServiceHolder.vmFragment(context) {
                OrderViewModel(
                    instance(),
                    instance(),instance(),
                    instance(),instance()
                )
            }
        }
    bind<OrderListViewModel>() with scoped<Fragment>(AndroidLifecycleScope)
        .singleton {
            ServiceHolder.vm(context) {
                OrderListViewModel(
                    instance(),
                    instance(),instance()
                )
            }
        }
    bind<OrderDetailViewModel>() with scoped<Fragment>(AndroidLifecycleScope)
        .singleton {
            ServiceHolder.vm(context) {
                OrderDetailViewModel(
                    instance(),
                    instance(),instance()
                )
            }
        }
    bind<OrderListAdapter>() with scoped<Fragment>(AndroidLifecycleScope)
        .singleton {
            // The adapter is built without ServiceHolder, so only Kodein's fragment scope decides
            // when it is reused.
            OrderListAdapter(
                instance(),instance()
            )
        }
    bind<OrderDetailAdapter>() with scoped<Fragment>(AndroidLifecycleScope)
        .singleton {
            OrderDetailAdapter(
                instance(),instance()
            )
        }

}
