/*
 * Hosts an embedded OrderListFragment, created with type 2 and position 0, below a toolbar whose
 * back button pops the shared ViewerViewModel's navigation stack. When the view is built, the
 * fragment zeroes datingCount, attaches the list and loads viewer data only if none is present.
 * Destroying the view zeroes datingCount again.
 */
package com.valdelor.shares.order.presentation.list.server

import android.os.Bundle
import android.view.View
import app.ui.fragment.BaseFragment
import app.res.theme.notch.addFragmentTopPadding
import com.blankj.utilcode.util.FragmentUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.OrderFragmentServerListBinding
import com.valdelor.shares.order.presentation.list.OrderListFragment
import org.kodein.di.instance

class ServerOrderListFragment : BaseFragment(R.layout.order_fragment_server_list) {

    private val bindingDelegate = FragmentViewBindingDelegate(OrderFragmentServerListBinding::class.java, this)

    private val binding by bindingDelegate

    private val viewerViewModel: ViewerViewModel by instance()

    override fun usesCachedView() = false

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)

        // Zeroed both here and in onDestroyView, so the count is 0 at the start and the end of
        // each view of this screen.
        viewerViewModel.datingCount.value = 0

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        val fragment = OrderListFragment.newInstance(
            type = 2,
            position = 0
        )
        FragmentUtils.add(childFragmentManager, fragment, R.id.container)

        // Refreshes only when no viewerInfo is loaded yet, so coming back with data already
        // present starts no new load.
        if (viewerViewModel.liveState.value?.viewerInfo == null){
            viewerViewModel.refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewerViewModel.datingCount.value = 0
    }

    private fun onNavigationClick(v: View) {
        viewerViewModel.navManager.popBackStack()
    }

}
