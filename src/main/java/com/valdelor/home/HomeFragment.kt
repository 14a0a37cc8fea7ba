/*
 * Shows the users list from the activity's MainViewModel under two tabs, 邀约 and 海报. The fragment
 * never queries on its own: refresh asks queryHomeData, and the users and posters LiveData
 * observers re-render through show. show picks the data by the selected tab, fills the adapter and
 * ends the pull-down refresh.
 */
package com.valdelor.home

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.graphql.HomeUsersQuery
import app.graphql.fragments.UserItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.ralrario.base.ui.fragment.BaseFragment
import com.valdelor.common.main.vm.MainViewModel
import com.valdelor.home.databinding.HomeFragmentMainBinding

/**
 * The home tab of the activity version: the users the main screen's view model loads, as
 * invitations or posters (the two tabs); pulling down loads both again.
 */
class HomeFragment : BaseFragment<HomeFragmentMainBinding>() {

    /**
     * Scoped to the activity, so this tab shares the loaded data with the main screen. It is lazy
     * because requireActivity needs the fragment to be attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }

    private val adapter = object : BaseQuickAdapter<UserItem, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: UserItem) {
            // Falls back to the id when the user has no username.
            holder.getView<TextView>(android.R.id.text1).text = item.username ?: item.id
        }
    }

    override fun initEventAndData() {
        binding.titleText.text = "首页"
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("邀约"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("海报"))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching tabs re-renders from the values already held, with no new query.
            override fun onTabSelected(tab: TabLayout.Tab) = show()
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refresh() }
        // An update to either LiveData re-renders only the visible tab, and each one finishes the
        // refresh.
        viewModel.users.observe(viewLifecycleOwner) { show() }
        viewModel.posters.observe(viewLifecycleOwner) { show() }
    }

    private fun show() {
        // Position 1 shows posters; any other position, including -1 when no tab is selected,
        // shows users.
        val data: HomeUsersQuery.Data? = if (binding.tabLayout.selectedTabPosition == 1) viewModel.posters.value else viewModel.users.value
        // Drops null entries and entries that are not users; before any data arrives the adapter
        // gets null.
        adapter.setList(data?.user?.findMany?.mapNotNull { it?.fragments?.userItem })
        binding.refreshLayout.finishRefresh()
    }

    fun refresh() {
        viewModel.queryHomeData()
    }

    /** Takes the user (blocked from the main screen) off the list shown. */
    fun removeUser(uid: String) {
        // indexOfFirst gives -1 for an unknown uid, which takeIf turns into no removal; only the
        // first match is removed.
        adapter.data.indexOfFirst { it.id == uid }.takeIf { it >= 0 }?.let { adapter.removeAt(it) }
    }
}
