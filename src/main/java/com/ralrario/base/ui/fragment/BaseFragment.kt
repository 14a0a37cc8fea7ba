package com.ralrario.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.ralrario.base.utils.inflateBinding
import com.ralrario.base.utils.typeArgument

/**
 * Fragment whose view is the ViewBinding [VB] it declares; subclasses set up in [initEventAndData].
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    /**
     * The host activity, from attach to detach.
     */
    var mActivity: FragmentActivity? = null

    abstract fun initEventAndData()

    /**
     * True when the fragment consumed the back press.
     */
    open fun onBackPressed(): Boolean = false

    /** The host's loading dialog, when the host is one of these activities. */
    fun showLoading() {
        (activity as? com.ralrario.base.ui.activity.BaseActivity<*>)?.showLoading()
    }

    fun hideLoading() {
        (activity as? com.ralrario.base.ui.activity.BaseActivity<*>)?.hideLoading()
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mActivity = activity
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val bindingClass = typeArgument(javaClass, ViewBinding::class.java) as Class<VB>
        binding = inflateBinding(bindingClass, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventAndData()
    }
}
