/*
 * Ties a RecyclerView's adapter to the Fragment's view lifetime. When registered on the fragment's
 * lifecycle, onCreate starts watching viewLifecycleOwnerLiveData. For each view lifecycle it
 * receives, it sets the adapter when that lifecycle is created and clears it when that lifecycle
 * is destroyed.
 */
package com.valdelor.common.base.delegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * 绑定RecyclerViewAdapter生命周期观察者
 */
class AttachAdapterObserver(
    fragment: Fragment,
    recyclerView: RecyclerView,
    adapter: RecyclerView.Adapter<*>
) : DefaultLifecycleObserver {

    private val fragment = fragment
    private val recyclerView = recyclerView
    private val adapter = adapter

    companion object {
        /**
         * 绑定adapter
         */
        private fun attachAdapter(
            recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, lifecycleOwner: LifecycleOwner?
        ) {
            // A null owner, as the LiveData delivers once the view is gone, adds no observer.
            lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    recyclerView.adapter = adapter
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Clearing the adapter on view destroy detaches the RecyclerView from the
                    // adapter's data observers.
                    recyclerView.adapter = null
                }
            })
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Observed with the fragment as owner, so new view lifecycles keep being picked up until
        // the fragment itself is destroyed.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { lifecycleOwner ->
            attachAdapter(recyclerView, adapter, lifecycleOwner)
        }
    }
}
