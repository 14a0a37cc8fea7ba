/*
 * Gives the binding-based fragment its own view model, found by the same reflective lookup of the
 * VM type argument.
 */
package com.ralrario.base.mvvm.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.ralrario.base.ui.fragment.BaseFragment
import com.ralrario.base.utils.typeArgument

/**
 * MVVM fragment: [mViewModel] is the fragment's own [VM], ready before initEventAndData runs.
 */
abstract class BaseVmFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VB>() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = typeArgument(javaClass, BaseViewModel::class.java) as Class<VM>
        // Scoped to the fragment, not its activity; it is set in onCreate, which runs before
        // onViewCreated calls initEventAndData.
        mViewModel = ViewModelProvider(this).get(viewModelClass)
    }
}
