/*
 * Gives a Fragment a view binding made from its existing view through the binding class's static
 * bind(View), found once by reflection at construction. The binding is cached on first read. An
 * observer chain set up in init (fragment onCreate, then each view lifecycle, then its onDestroy)
 * walks the view tree to drop adapters and listeners and then clears the cache, so the next view
 * gets a fresh binding. The companion helpers only read or write that cache and start the walk.
 */
package com.valdelor.common.base.delegate

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KProperty

/**
 * Fragment.viewBinding代理类
 */
class FragmentViewBindingDelegate<T : ViewBinding> constructor(
    bindingClass: Class<T>, fragment: Fragment
) {

    /**
     * Fragment viewBinding
     */
    private var binding: T? = null

    /**
     * bind方法反射对象
     */
    private val bindMethod: Method

    private val fragment: Fragment

    init {
        // getMethod throws NoSuchMethodException here, at construction, if the class has no public
        // bind(View).
        bindMethod = bindingClass.getMethod("bind", View::class.java)
        this.fragment = fragment

        // 解决onDestroyView中没有及时释放references
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Lifecycle dispatches onCreate even when the observer is added after the fragment is
            // already created, so the view watch starts either way.
            override fun onCreate(owner: LifecycleOwner) {
                // 监听Fragment的ViewLifecycleOwner的生命周期
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycle ->
                    // 监听ViewLifecycleOwner的onDestroy事件，释放掉binding的资源
                    viewLifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        // The walk uses the cached binding, so nothing is released if the binding
                        // was never read for this view.
                        override fun onDestroy(owner: LifecycleOwner) {
                            // 获取binding
                            val binding = getBinding(this@FragmentViewBindingDelegate)
                            // 反射遍历binding.root，释放里面释放不了的资源。
                            releaseViews(this@FragmentViewBindingDelegate, binding?.root)
                            // 置空binding
                            binding?.let { setBinding(this@FragmentViewBindingDelegate, null) }
                        }
                    })
                }
            }
        })
    }

    /**
     * The helpers take the delegate explicitly because they are called from inside anonymous
     * observers, where this is the observer.
     */
    companion object {

        /**
         * 获取<T: ViewBinding>类型的binding
         */
        private fun <T : ViewBinding> getBinding(delegate: FragmentViewBindingDelegate<T>): T? {
            return delegate.binding
        }

        /**
         * 释放viewBinding的root
         */
        private fun releaseViews(delegate: FragmentViewBindingDelegate<*>, view: View?) {
            delegate.releaseChildViews(view)
        }

        /**
         * 设置binding
         */
        private fun <T : ViewBinding> setBinding(delegate: FragmentViewBindingDelegate<T>, b: T?) {
            delegate.binding = b
        }
    }

    /**
     * 递归释放子View中RecyclerView、TabLayout、Banner、ViewPager2持有的资源
     */
    private fun releaseChildViews(view: View?) {
        // ViewPager2 is not descended into, so its inner pages are left alone. A null or non-group
        // view ends the recursion.
        if (view is ViewGroup && view !is ViewPager2) {
            var i = 0
            val n = view.childCount
            // n is read once. The loop changes only the children's own state, not this group's
            // child list.
            while (true) {
                if (i >= n) {
                    break
                }
                val child = view.getChildAt(i)
                when (child) {
                    is RecyclerView -> {
                        child.clearOnScrollListeners()
                        child.clearOnChildAttachStateChangeListeners()
                        child.adapter = null
                    }
                    is TabLayout -> {
                        child.clearOnTabSelectedListeners()
                        child.removeAllTabs()
                    }
                    is Banner<*, *> -> {
                        try {
                            // Reads Banner's private mAdapterDataObserver by name and unregisters
                            // it from the banner's adapter. If the field is missing or access
                            // fails, the exception is printed and the walk continues.
                            val field: Field =
                                Banner::class.java.getDeclaredField("mAdapterDataObserver")
                            field.isAccessible = true
                            val observer = field[child]
                            if (observer is RecyclerView.AdapterDataObserver) {
                                child.adapter.unregisterAdapterDataObserver(observer)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The inner ViewPager2 adapter is cleared whether or not the unregister
                        // step succeeded.
                        child.viewPager2.adapter = null
                    }
                    is ViewPager2 -> {
                        try {
                            // Calls ViewPager2's private unregisterCurrentItemDataSetTracker with
                            // its current adapter. Reflection failures are printed and skipped.
                            val method = ViewPager2::class.java.getDeclaredMethod(
                                "unregisterCurrentItemDataSetTracker", RecyclerView.Adapter::class.java
                            )
                            method.isAccessible = true
                            method.invoke(child, child.adapter)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Recursing after handling each child reaches nested groups at any depth.
                releaseChildViews(child)
                i++
            }
        }
    }

    /**
     * 获取viewBinding
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The cache lives until the view lifecycle's onDestroy clears it.
        binding?.let { return it }

        // isAtLeast(INITIALIZED) fails only for DESTROYED, so reads after the view is destroyed
        // are rejected. With no view at all, viewLifecycleOwner throws first.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!")
        }

        try {
            // requireView throws if there is no view. That failure, a failed invoke or a failed
            // cast is rethrown as IllegalStateException with the lifecycle state and the original
            // message.
            val invokeBinding = bindMethod.invoke(null, thisRef.requireView())
            binding = invokeBinding as? T ?: throw NullPointerException("null cannot be cast to non-null type T of com.valdelor.common.base.delegate.FragmentViewBindingDelegate")
        } catch (e: Exception) {
            throw IllegalStateException(
                "Cannot access view bindings. View lifecycle is ${lifecycle.currentState}! ${e.message}"
            )
        }

        // binding was assigned a non-null value in the try, so this cast holds.
        return binding as T
    }
}
