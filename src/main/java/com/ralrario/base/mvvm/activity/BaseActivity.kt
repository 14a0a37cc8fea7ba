/*
 * Gives the binding-based activity a view model, whose class is the VM type argument found by
 * reflection on the concrete activity.
 */
package com.ralrario.base.mvvm.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.ralrario.base.utils.typeArgument

/**
 * MVVM activity: [mViewModel] is the activity's [VM], ready before initEventAndData runs.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> :
    com.ralrario.base.ui.activity.BaseActivity<VB>() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = typeArgument(javaClass, BaseViewModel::class.java) as Class<VM>
        // Scoped to this activity.
        mViewModel = ViewModelProvider(this).get(viewModelClass)
        // The parent's onCreate calls initEventAndData, so mViewModel must be set before this
        // call.
        super.onCreate(savedInstanceState)
    }
}
