/*
 * Lists VIP privileges in a RecordAdapter under a toolbar whose navigation icon pops the back
 * stack. It observes the injected VipViewModel's live state and asks it to refresh once the view
 * is ready, so each state that carries data replaces the adapter's list.
 */
package com.valdelor.shares.profile.presentation.vip

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.observeSafely
import app.ui.fragment.BaseFragment
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyFragmentVipContrastBinding
import org.kodein.di.generic.instance

class VipContrastFragment : BaseFragment(R.layout.my_fragment_vip_contrast) {

    private val binding by FragmentViewBindingDelegate(MyFragmentVipContrastBinding::class.java, this)
    private val mAdapter: RecordAdapter by instance()

    private val vipViewModel: VipViewModel by instance()
    private val vipObserver = Observer(::bindVipState)

    private fun onNavigationClick(view: View) {
        vipViewModel.navManager.popBackStack()
    }

    private fun bindVipState(state: VipViewModel.ViewState) {
        // States without data, such as the initial one, leave the current list as it is.
        state.data?.let {
            mAdapter.setList(it.vipPrivileges)
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            this@VipContrastFragment.addFragmentTopPadding(this)
            setNavigationOnClickListener(::onNavigationClick)
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter

        observeSafely(vipViewModel.liveState, vipObserver)
        // The refresh comes after observing, so the loaded result reaches bindVipState through the
        // registered observer.
        vipViewModel.refresh()
    }

    companion object
}
