package com.valdelor.shares.home.presentation.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.ext.createFragmentAdapter
import app.ext.setupTabLayout
import app.res.theme.notch.addFragmentTopPadding
import app.ui.event.PageEventChain
import app.ui.fragment.BaseFragment
import app.ui.nav.NavHandler
import app.ui.view.setClickListener
import com.tencent.mmkv.MMKV
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.FragmentHomeBinding
import com.valdelor.shares.home.presentation.home.dialog.RecommendDialog
import com.valdelor.shares.home.presentation.home.dialog.ServersDialog
import com.valdelor.shares.home.presentation.home.sub.HomeSubFragment
import org.kodein.di.instance

/**
 * The first tab of the main screen: the user feed in three pages (recommended, newest, same
 * city), with search, the filter screen and the grid/list switch. Each page is a HomeSubFragment;
 * they share HomeViewModel, whose badgeCount asks page (value - 1) to reload and whose tabIndex
 * switches their layout.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home) {

    private val binding by FragmentViewBindingDelegate(FragmentHomeBinding::class.java, this)
    private val homeVM: HomeViewModel by instance()
    private val navManager: NavHandler by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    private val trigger: PageEventChain by instance()

    /** The main screen's onboarding steps that belong to home: the TaTa invitation and the recommended users. */
    private val viewerObserver = Observer<ViewerViewModel.ViewState> { state ->
        state?.viewerInfo?.let { viewer ->
            trigger.register("成为TaTa") {
                if (viewer.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                    trigger.next()
                } else {
                    // Going on to become TaTa leaves the chain to that flow, which moves it on when left.
                    ServersDialog.create().setOnChoiceListener { if (it == 0) trigger.next() }.showDialog(childFragmentManager)
                }
            }
            trigger.register("推荐用户弹窗") {
                RecommendDialog.create()
                    .onDismissListener(DialogInterface.OnDismissListener { trigger.next() })
                    .showDialog(childFragmentManager)
            }
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)

        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = createFragmentAdapter(3) { page -> HomeSubFragment.newInstance(page) }
        binding.tabLayout.setupTabLayout(binding.viewPager, arrayOf("推荐", "最新", "同城"))

        binding.refreshLayout.setOnRefreshListener {
            homeVM.badgeCount.value = binding.viewPager.currentItem + 1
            it.finishRefresh()
        }

        binding.btnSearch.setClickListener {
            navManager.navigateTo(R.id.action_mainFragment_to_searchFragment)
        }
        // The same-city page keeps its region, so the filter's region picker is off there.
        binding.btnFilter.setClickListener {
            navManager.navigate(MainFragmentDirections.openFilter(R.id.fragment_home, binding.viewPager.currentItem != 2, homeVM.filter))
        }
        // 0 is the two-column grid, 1 the list; the choice is kept for the next start.
        binding.btnChangeAdapter.setClickListener {
            val type = if ((MMKV.defaultMMKV()?.decodeInt("HomeItemType", 0) ?: 0) == 0) 1 else 0
            MMKV.defaultMMKV()?.encode("HomeItemType", type)
            homeVM.tabIndex.value = type
        }
        binding.btnToServers.setClickListener {
            navManager.navigate(MainFragmentDirections.openAccount())
        }

        viewerViewModel.liveState.observe(viewLifecycleOwner, viewerObserver)
    }
}
