/*
 * Bottom-anchored dialog that lists VIP price plans through the injected OpenVipAdapter. It fills
 * the adapter from VipViewModel's live state. On confirm, it navigates to payment with the
 * selected plan and dismisses itself. It observes the state first and asks for a refresh only when
 * no data is cached yet.
 */
package com.valdelor.shares.profile.presentation.vip

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import app.ui.dialog.DialogFragmentBuilder
import app.ui.nav.NavHandler
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyDialogVipCenterBinding
import org.kodein.di.generic.instance

class VipCenterDialog : DialogFragmentBuilder(R.layout.my_dialog_vip_center) {

    init {
        gravity(Gravity.BOTTOM)
    }

    /**
     * The binding is only valid between view creation and destruction, so it is used only from
     * onViewCreated and its callbacks.
     */
    private val binding by FragmentViewBindingDelegate(MyDialogVipCenterBinding::class.java, this)

    private val mAdapter: OpenVipAdapter by instance()

    private val vipViewModel: VipViewModel by instance()

    private val stateObserver = Observer<VipViewModel.ViewState> {
        onVipStateChanged(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null "title" argument falls back to the default title.
        binding.tvTitle.text = arguments?.getString("title") ?: "续费/开通会员"
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@VipCenterDialog.mAdapter
        }
        binding.mbSure.setClickListener {
            // Nothing happens when the list is empty.
            val item = mAdapter.getSelectedItem() ?: return@setClickListener
            // By position, the arguments are enterFragmentId 0, payType 1, the plan id, the price
            // as a string, useCoin true, and payAt 0.
            vipViewModel.navManager.navigate(
                VipDirections.toPayment(
                    0, 1, item.id, item.price.toString(), true, 0L
                )
            )
            dismiss()
        }
        observeSafely(vipViewModel.liveState, stateObserver)
        val state = vipViewModel.liveState.value
        // A state with data already present is delivered by the observer, so a refresh is only
        // needed when nothing has loaded yet.
        if (state?.data == null) {
            vipViewModel.refresh()
        }
    }

    private fun onVipStateChanged(state: VipViewModel.ViewState) {
        val data = state.data
        if (data != null) {
            // A state without data leaves the current list in place rather than clearing it.
            mAdapter.setList(data.vipPrices)
        }
    }

    companion object {
        /**
         * The title is stored in the arguments, so it is still read from them if the dialog is
         * recreated.
         */
        fun newInstance(title: String?): VipCenterDialog {
            val dialog = VipCenterDialog()
            val args = Bundle()
            args.putString("title", title)
            dialog.arguments = args
            return dialog
        }
    }
}
