/*
 * Shows the viewer's avatar, name and VIP expiry above a list of privileges, fed by two injected
 * view models whose live states are observed once the view is ready. ViewerViewModel state drives
 * the header and the submit button label, and VipViewModel state fills the privilege adapter. The
 * label chosen by the expiry logic is handed to the dialog opened on submit, and the toolbar menu
 * leads to the comparison destination.
 */
package com.valdelor.shares.profile.presentation.vip

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import coil.load
import coil.size.ViewSizeResolver
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentVipCenterBinding
import org.kodein.di.generic.instance

class VipCenterFragment : BaseFragment(R.layout.my_fragment_vip_center) {

    private val binding by FragmentViewBindingDelegate(MyFragmentVipCenterBinding::class.java, this)
    private val mAdapter: PrivilegeAdapter by instance()

    private val vipViewModel: VipViewModel by instance()
    /**
     * Observers are held as fields so that each observeSafely call registers one stable instance.
     */
    private val vipObserver = Observer(::bindVipState)
    private val viewViewModel: ViewerViewModel by instance()
    private val viewerObserver = Observer(::bindViewerInfo)

    private fun onNavigationClick(view: View) {
        vipViewModel.navManager.popBackStack()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        viewViewModel.navManager.navigate(VipDirections.toAction())
        // Returning false reports the click as not consumed, after navigation has already been
        // requested.
        return false
    }

    @SuppressLint("SetTextI18n")
    private fun bindVipInfo(data: String?) {
        if (data == null) {
            binding.tvInfo.text = "尚未开通VIP"
            binding.tvVipFlag.root.visibility = View.INVISIBLE
            binding.btnSubmit.text = "开通会员"
        } else {
            val timeMillis = AppHelper.getFixTimeMillis(data)
            val text = AppHelper.formatDateTime(data)
            // The VIP counts as expired only when server time passes expiry by more than 5
            // seconds: with serverTime 100000 and expiry 94000 the gap is 6000, so it is expired,
            // while expiry 96000 (a gap of 4000) still counts as active.
            if ((AppConfigViewModel.serverTime - timeMillis) > 5 * 1000L) {
                binding.tvInfo.text = "$text 已过期"
                binding.tvVipFlag.root.visibility = View.INVISIBLE
                binding.btnSubmit.text = "续费会员"
            } else {
                binding.tvInfo.text = "$text 到期"
                binding.tvVipFlag.root.visibility = View.VISIBLE
                binding.btnSubmit.text = "续费会员"
            }
        }
    }

    private fun bindViewerInfo(state: ViewerViewModel.ViewState) {
        state.viewerInfo?.let { info ->
            binding.ivAvatar.load(info.avatar?.url) {
                size(ViewSizeResolver(binding.ivAvatar))
            }
            binding.tvName.text = info.username
            // A null expiry maps to the never-subscribed branch of bindVipInfo.
            bindVipInfo(info.vipExpiredAt?.toString())
        }
    }

    private fun bindVipState(state: VipViewModel.ViewState) {
        state.data?.let {
            mAdapter.setList(it.vipPrivileges)
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            this@VipCenterFragment.addFragmentTopPadding(this)
            setNavigationOnClickListener(::onNavigationClick)
            menu.findItem(R.id.action_next).setIcon(0).title = "权益对比"
            setOnMenuItemClickListener(::onMenuItemClick)
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter

        binding.btnSubmit.setClickListener {
            // The dialog gets the label that bindVipInfo last set, or the layout's own text if no
            // viewer info has arrived yet.
            VipCenterDialog.newInstance(binding.btnSubmit.text?.toString())
                .showDialog(childFragmentManager)
        }

        observeSafely(viewViewModel.liveState, viewerObserver)
        observeSafely(vipViewModel.liveState, vipObserver)
        vipViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Viewer info is reloaded on every resume, while the privilege list is loaded only once in
        // onFragmentViewReady.
        viewViewModel.refresh()
    }
}
