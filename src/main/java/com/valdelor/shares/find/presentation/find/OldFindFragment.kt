/*
 * Builds the find tab's list: a header of entry buttons and two ranking tabs, followed by the
 * ranking rows from RankAdapter. The fragment observes FindViewModel's state and asks for the
 * ranking once its view is ready. Every state change and every tab tap goes through showRank,
 * which marks the chosen tab and fills the adapter from the income or expenses list. All
 * navigation goes through the view model's navManager.
 */
package com.valdelor.shares.find.presentation.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.graphql.UserRankQuery
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.databinding.FragmentFindOldBinding
import com.valdelor.shares.find.presentation.find.adapter.RankAdapter
import org.kodein.di.instance

/**
 * The find tab of the main screen: the entries to the moments, the red-bag hall, the order hall
 * and the datings, above the charm (coins received) and wealth (coins spent) rankings. The datings
 * belong here: opening them clears the find tab's badge (`vipCount`).
 */
class OldFindFragment : BaseFragment(R.layout.fragment_find_old) {

    private val binding by FragmentViewBindingDelegate(FragmentFindOldBinding::class.java, this)

    private val viewModel: FindViewModel by instance()

    private val rankAdapter: RankAdapter by instance()

    // 0 = charm ranking (income), 1 = wealth ranking (expenses)
    private var rankTab = 0

    /**
     * Filled in onFragmentViewReady. showRank reads it, so the state observer is registered only
     * after it is set.
     */
    private lateinit var tabs: List<TextView>

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.tv1)
        val header = LayoutInflater.from(requireContext()).inflate(R.layout.find_layout_entries, binding.recyclerView, false)
        header.findViewById<View>(R.id.btnDynamic).setClickListener {
            viewModel.navManager.navigate(NavigationDirections.actionToFreeDynamic())
        }
        header.findViewById<View>(R.id.btnRedBag).setClickListener {
            viewModel.navManager.navigate(NavigationDirections.actionToRedBagBill())
        }
        header.findViewById<View>(R.id.btnOrder).setClickListener {
            viewModel.navManager.navigate(NavigationDirections.actionToDirectMessageList())
        }
        header.findViewById<View>(R.id.btnDating).setClickListener {
            viewModel.navManager.navigate(NavigationDirections.toDating())
        }
        tabs = listOf(header.findViewById(R.id.tvRank1), header.findViewById(R.id.tvRank2))
        tabs.forEachIndexed { index, tab ->
            tab.setClickListener {
                rankTab = index
                // Redraws from the current state, so switching tabs needs no new request.
                viewModel.liveState.value?.let { showRank(it) }
            }
        }
        // If the same adapter instance comes back with a recreated view, clearing first keeps it
        // from showing two headers.
        rankAdapter.removeAllHeaderView()
        rankAdapter.addHeaderView(header)
        rankAdapter.setOnItemClickListener { _, _, position ->
            val item = rankAdapter.data[position]
            viewModel.navManager.navigate(NavigationDirections.actionToUserCenter(item.id, item.avatar))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = rankAdapter
        observeSafely(viewModel.liveState) { showRank(it) }
        viewModel.getUserRank()
    }

    private fun showRank(state: FindViewModel.ViewState) {
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == rankTab }
        // While loading or after a failure there is no rank, so only the tab highlight changes and
        // the rows already shown stay as they were.
        val rank = state.userRank ?: return
        rankAdapter.setList(
            if (rankTab == 0) rank.income.map { it.toItem() } else rank.expenses.map { it.toItem() }
        )
    }

    /**
     * Income and Expense are separate generated types with the same fields, so each needs its own
     * mapping to the shared row.
     */
    private fun UserRankQuery.Income.toItem() = RankAdapter.Item(id, username, avatar?.url, gap)

    private fun UserRankQuery.Expense.toItem() = RankAdapter.Item(id, username, avatar?.url, gap)
}
