/*
 * Creates an Activity's view binding on first read by reflectively calling the binding class's
 * static inflate(LayoutInflater), sets its root as the content view, and caches it.
 */
package com.valdelor.common.base.delegate

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Activity.viewBinding代理类
 */
class ActivityViewBindingDelegate<T : ViewBinding>(private val bindingClass: Class<T>) {
    /**
     * viewBinding
     */
    private var binding: T? = null

    /**
     * 获取viewBinding，首次获取时inflate并设置为Activity的内容视图
     */
    operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // Later reads return the cached binding, so setContentView runs only once per delegate.
        binding?.let { return it }
        val invoke = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, thisRef.layoutInflater) as? T
            ?: throw NullPointerException("null cannot be cast to non-null type T of com.valdelor.common.base.delegate.ActivityViewBindingDelegate")
        // If inflate throws, binding stays null and the next read retries.
        thisRef.setContentView(invoke.root)
        binding = invoke
        return invoke
    }
}
