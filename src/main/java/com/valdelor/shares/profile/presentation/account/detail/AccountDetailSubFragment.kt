/*
 * Shows one tab of a paged account history list, with the tab chosen by an integer index that
 * newInstance stores in the arguments. When the view is ready it requests the first page from the
 * sub view model. A refresh requests from the start again, and load-more asks for items after the
 * id of the last shown item. Each emitted state replaces the adapter's whole list and settles the
 * load-more and refresh indicators. For index 1 and 2 the fragment also observes the account view
 * model to show an income or expenditure total above the list.
 */
package com.valdelor.shares.profile.presentation.account.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.graphql.AccountDetailQuery
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyFramentAccountDetailedFragmentSubBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.kodein.di.instance

@SuppressLint("SetTextI18n")
class AccountDetailSubFragment: BaseFragment(R.layout.my_frament_account_detailed_fragment_sub) {

    private val binding by FragmentViewBindingDelegate(MyFramentAccountDetailedFragmentSubBinding::class.java, this)

    /**
     * This is read from the arguments in onFragmentViewReady. Every query receives it, and only
     * values 1 and 2 turn on the totals header.
     */
    private var index: Int = 0

    private val mAdapter by instance<AccountDetailAdapter>()
    private val viewModel by instance<AccountDetailViewModel>()
    private val viewModelObserver = Observer<AccountDetailViewModel.ViewState> { onViewModelStateChanged(it) }

    /**
     * Both header views are hidden first, and then index 1 or 2 fills in and reveals them. A
     * missing total shows as 0, and toInt truncates any fraction. A state with no counts leaves
     * the header as it was.
     */
    private fun onViewModelStateChanged(state: AccountDetailViewModel.ViewState) {
        val data = state.wealthHistoriesCount
        if (data != null) {
            binding.tvAll.setHiddenAsInvisible()
            binding.line.setHiddenAsInvisible()
            if (index == 1) {
                binding.tvAll.text = "收入总计：${data.viewer.wealthHistoriesCount?.income?.toInt()?:0} 金币"
                binding.tvAll.showView()
                binding.line.showView()
            }
            if (index == 2) {
                binding.tvAll.text = "支出总计：${data.viewer.wealthHistoriesCount?.expenditure?.toInt()?:0} 金币"
                binding.tvAll.showView()
                binding.line.showView()
            }
        }
    }

    private val sViewModel by instance<AccountDetailSubViewModel>()
    private val subViewModelObserver = Observer<AccountDetailSubViewModel.ViewState> { onSubStateChanged(it) }

    override fun usesCachedView(): Boolean = false

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // This must run before the query and observer setup below, which depend on it. A missing
        // argument falls back to 0.
        index = arguments?.getInt("index", 0) ?: 0

        // 此项不是列表项变动数据 不需要重新计算大小
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter
        // 刷新事件
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        // 设置滑动到底部自动加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }

        // The first page is requested with no cursor, and the list observer is registered
        // afterwards.
        sViewModel.accountDetailQuery(index)
        observeSafely(sViewModel.liveState, subViewModelObserver)

        if (index == 1 || index == 2) {
            observeSafely(viewModel.liveState, viewModelObserver)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        sViewModel.accountDetailQuery(index)
        // The refresh header gets a delayed finish of ten seconds as a fallback; renderList closes
        // it earlier once a state arrives.
        it.finishRefresh(10000)
    }

    private fun onLoadMore() {
        // An empty list has no item to take a cursor from, so load-more does nothing in that case.
        if (mAdapter.data.isNotEmpty()) {
            sViewModel.accountDetailQuery(index, mAdapter.data.lastOrNull()?.id)
        }
    }

    private fun renderList(list: ArrayList<AccountDetailQuery.WealthHistory>, noMoreData: Boolean) {
        // setList replaces the adapter contents rather than appending, so each state has to carry
        // every item to be shown.
        mAdapter.setList(list)

        // 无数据
        if (mAdapter.data.isEmpty() && mAdapter.emptyLayout == null) {
            mAdapter.setEmptyView(R.layout.my_adapter_empty_layout)
            mAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text="暂无相关内容～"
        }

        // 是否还有更多数据
        if (noMoreData) {
            // loadMoreEnd(false) keeps the end-of-list footer visible and stops further load-more
            // calls. loadMoreComplete instead leaves load-more ready for the next page.
            mAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        binding.refreshLayout.closeHeaderOrFooter()
    }

    private fun onSubStateChanged(state: AccountDetailSubViewModel.ViewState) {
        // 列表数据
        renderList(state.accountList, state.noMoreData)
    }



    /**
     * Creating the fragment through newInstance is what supplies the index, because
     * onFragmentViewReady reads it only from this arguments bundle.
     */
    companion object Factory {
        fun newInstance(index: Int) = AccountDetailSubFragment().apply {
            arguments = Bundle().apply {
                putInt("index", index)
            }
        }
    }
}
