/*
 * Gives dialog fragments a view inflated from the ViewBinding class that typeArgument finds, then
 * calls the subclass's initEventAndData once that view exists. The window is made transparent when
 * the view is created and sized to 80% of the screen width in onStart. An optional dismiss
 * listener runs after each dismissal, and show(manager) does nothing when the manager has saved
 * state or the fragment is already added.
 */
package com.ralrario.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.ralrario.base.utils.inflateBinding
import com.ralrario.base.utils.typeArgument

/**
 * Dialog whose content is the ViewBinding [VB] it declares; subclasses set up in [initEventAndData].
 */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * Filled in onCreateView; reading it earlier throws, as with any unset lateinit property.
     */
    lateinit var binding: VB

    private var onDismissListener: (() -> Unit)? = null

    abstract fun initEventAndData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val bindingClass = typeArgument(javaClass, ViewBinding::class.java) as Class<VB>
        binding = inflateBinding(bindingClass, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Runs after binding is set, so subclasses can read its views here.
        initEventAndData()
    }

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, height as the content needs
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    open fun setOnDismissListener(listener: () -> Unit): BaseDialog<VB> {
        onDismissListener = listener
        return this
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Shows the dialog unless the manager has already saved its state.
     */
    fun show(manager: FragmentManager) {
        // Committing after state is saved would throw, and a fragment that is already added cannot
        // be added again, so both cases simply return.
        if (manager.isStateSaved || isAdded) return
        show(manager, javaClass.simpleName)
    }
}
