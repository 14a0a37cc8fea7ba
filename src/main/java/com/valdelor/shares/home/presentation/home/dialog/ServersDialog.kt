/*
 * Shows a non-cancelable dialog with two choices and reports the choice to an optional listener
 * before closing. The close icon reports 0. The servers button first navigates through navManager
 * to the route built with the servers fragment id, then reports 1. With no listener set, the
 * dialog only navigates or closes.
 */
package com.valdelor.shares.home.presentation.home.dialog

import android.os.Bundle
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import com.valdelor.common.base.presentation.navigation.NavManager
import app.ui.view.setClickListener
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.databinding.HomeDialogToTataBinding
import org.kodein.di.TT
import org.kodein.di.Instance

class ServersDialog : DialogFragmentBuilder(R.layout.home_dialog_to_tata) {

    init {
        horizontalMargin(40).cancelable(false)
    }

    private val binding by FragmentViewBindingDelegate(HomeDialogToTataBinding::class.java, this)
    private val navManager: NavManager by Instance(TT(NavManagerTypeToken()))
    private var listener: ((value: Int) -> Unit)? = null

    /**
     * Returns the dialog itself so the call can be chained after create().
     */
    fun setOnChoiceListener(block: (value: Int) -> Unit): ServersDialog {
        listener = block
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivClose.setClickListener {
            listener?.invoke(0)
            dismiss()
        }
        binding.btnToServers.setClickListener {
            navManager.navigate(
                NavigationDirections.actionToTaTaProve(R.id.servers_fragment)
            )
            // Navigation is requested before the listener runs and before the dialog is dismissed.
            listener?.invoke(1)
            dismiss()
        }
    }

    companion object {
        fun create() = ServersDialog()
    }
}
