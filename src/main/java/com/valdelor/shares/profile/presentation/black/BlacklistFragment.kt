/*
 * Shows the blacklist screen as a pull-to-refresh list driven by BlackViewModel's state. Refresh
 * asks for the first page, and load-more passes the last shown user's id as the cursor. Each state
 * the observer receives replaces the adapter list and switches the progress and error views.
 * Tapping a row opens user detail, while the remove button unblocks through the view model,
 * reports into ViewerViewModel's blackResult and drops the row at once. When the view is rebuilt
 * and the state already holds a list, that list is shown without a new request.
 */
package com.valdelor.shares.profile.presentation.black

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.res.theme.notch.addFragmentTopPadding
import app.graphql.fragments.UserItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.usercenter.ReportFragmentDirections
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentBlacklistBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.kodein.di.instance

/**
 * 黑名单
 */
class BlacklistFragment : BaseFragment(R.layout.my_fragment_blacklist) {

    private val binding by FragmentViewBindingDelegate(MyFragmentBlacklistBinding::class.java, this)

    private val viewerVM: ViewerViewModel by instance()
    private val blackVM: BlackViewModel by instance()

    private val mAdapter: BlacklistAdapter by instance()

    /**
     * Every state emitted by the view model goes through renderState.
     */
    private val stateObserver = Observer<BlackViewModel.ViewState> {
        renderState(it)
    }

    private fun setupViews() {
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreRequested(it) }
        mAdapter.setOnItemChildClickListener { adapterN: BaseQuickAdapter<*, *>, v: View, i: Int -> this.onItemChildClick(adapterN, v, i) }
        mAdapter.setOnItemClickListener { adapterN: BaseQuickAdapter<*, *>, v: View, i: Int -> this.onItemClick(adapterN, v, i) }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = this.mAdapter
    }

    private fun onRefreshRequested(it: RefreshLayout) {
        // No cursor, so the view model clears the list and loads the first page.
        blackVM.blacklistQuery()
    }

    private fun onLoadMoreRequested(it: RefreshLayout) {
        // With no rows there is no id to page from, so load-more is marked finished and its footer
        // closes after a 1000 ms delay.
        if (mAdapter.data.isNotEmpty()) {
            blackVM.blacklistQuery(mAdapter.data.lastOrNull()?.id)
        } else {
            it.setNoMoreData(true)
            it.finishLoadMore(1000)
        }
    }

    private fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position comes from the adapter's own click, so it indexes the current data.
        val item = mAdapter.data[position] as UserItem
        when (view.id) {
            // the row's "移除" button (BlacklistAdapter's ll_black)
            R.id.ll_black -> {
                blackVM.joinBlack(
                    item.id,
                    false,
                    viewerVM.blackResult
                )
                // The row is removed before the mutation finishes; on success the view model also
                // drops the user from its state list.
                baseAdapter.removeAt(position)
            }
            // the row's user part: avatar, name, gender/age, VIP mark and city
            R.id.avatar, R.id.tv_username, R.id.tv_bg, R.id.tv_vip, R.id.tv_dua_city -> blackVM.navManager.navigate(
                ReportFragmentDirections.actionToUserDetail(item.id, null)
            )
        }
    }

    private fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A tap anywhere else on the row also opens that user's detail.
        blackVM.navManager.navigate(
            ReportFragmentDirections.actionToUserDetail((mAdapter.data[position] as UserItem).id, null)
        )
    }

    /**
     * 返回事件
     */
    private fun onBackClick(view: View) {
        blackVM.navManager.popBackStack()
    }

    private fun renderState(viewState: BlackViewModel.ViewState) {


        // A null list means nothing has loaded yet, so the adapter is left as it is.
        viewState.blackList?.let {
            mAdapter.setList(it)

            binding.refreshLayout.setNoMoreData(viewState.noMoreData)
            // The empty view is removed and set again on each render with an empty list, with its
            // placeholder text.
            if (it.isEmpty()) {
                mAdapter.removeEmptyView()
                mAdapter.setEmptyView(R.layout.my_adapter_empty_layout)
                mAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "暂无相关内容～"
            }
        }

        // Runs on every state, ending any refresh or load-more animation, including after an
        // error.
        binding.refreshLayout.closeHeaderOrFooter()
        // 1 加载中，2 出错
        binding.progressBar.setShownOrGone(viewState.loadingStatus == 1)
        // The error view appears only when nothing has loaded yet; a failed later page leaves the
        // list on screen.
        binding.error.setShownOrGone(viewState.blackList == null && viewState.loadingStatus == 2)
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {

        addFragmentTopPadding(binding.toolbar)


        binding.toolbar.setNavigationOnClickListener(::onBackClick)

        setupViews()

        observeSafely(blackVM.liveState, stateObserver)

        binding.error.setClickListener {
            // Setting status 1 first brings back the progress bar, then the first page is fetched
            // again.
            blackVM.startLoading()
            blackVM.blacklistQuery()
        }


        // When createCount is above 1 and the view model already holds a list, that list is shown
        // directly; otherwise the first page is requested.
        if (createCount > 1) {
            val data = blackVM.liveState.value?.blackList
            if (data != null) {
                binding.progressBar.setShownOrGone(false)
                mAdapter.setList(data)
            } else {
                blackVM.blacklistQuery()
            }
        } else {
            blackVM.blacklistQuery()
        }


    }
}
