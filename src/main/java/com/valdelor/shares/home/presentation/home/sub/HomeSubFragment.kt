/*
 * Shows one tab of a home user list, chosen by the "page" argument, in a RecyclerView laid out as
 * a two-column grid or a single column. Every load goes through HomeListViewModel.fetchHomeUsers
 * with the page, the viewer's address code and the filter held by HomeViewModel, and results
 * return through its liveState into onListStateChanged and updateList. Fetches are started by the
 * first view, error retries, load-more, filter edits, badgeCount signals and blacklist results,
 * and on page 2 also by a change of the viewer's address. HomeViewModel.tabIndex switches the
 * layout, and each vertical scroll delta is published to a shared LiveData.
 */
package com.valdelor.shares.home.presentation.home.sub

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.graphql.BlacklistMutation
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.data.model.HomeItem
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.filter.FilterViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.HomeFragmentSubBinding
import com.valdelor.shares.home.presentation.home.HomeViewModel
import com.valdelor.shares.home.presentation.home.sub.feed.HomeItemAdapter
import com.tencent.mmkv.MMKV
import org.kodein.di.generic.instance

class HomeSubFragment : BaseFragment(R.layout.home_fragment_sub) {

    private val viewerViewModel by instance<ViewerViewModel>()
    private val homeVM by instance<HomeViewModel>()

    private val binding by FragmentViewBindingDelegate(HomeFragmentSubBinding::class.java, this)
    private val viewModel by instance<HomeListViewModel>()

    private val filterViewModel by instance<FilterViewModel>()
    /**
     * Holds 0 until onFragmentViewReady reads the argument, so no fetch should run before then.
     */
    private var page = 0

    private val adapter: HomeItemAdapter by lazy {
        HomeItemAdapter(viewModel.getNavManager(), childFragmentManager)
    }

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Shared Int LiveData from the injector that receives the dy of every scroll event.
     */
    private val scrolling by instance<MutableLiveData<Int>>()

    private val listStateObserver = Observer<HomeListViewModel.ViewState> {
        onListStateChanged(it)
    }

    private val filterObserver = Observer<FilterViewModel.ViewState> {
        onFilterChanged(it)
    }

    /** The viewer's address the same-city page was last fetched for. */
    private var listedAddress: String? = null

    /**
     * The same-city page lists the viewer's city: when the viewer's address arrives after the
     * page's first fetch (a sign-in just made) or changes, the page is fetched again for it.
     */
    private val addressObserver = Observer<ViewerViewModel.ViewState> {
        val address = it?.viewerInfo?.addressCode
        if (address != null && address != listedAddress) {
            listedAddress = address
            viewModel.fetchHomeUsers(type = page, addressCode = address, filter = homeVM.filter)
        }
    }

    companion object {
        /**
         * Storing page in the arguments Bundle lets it survive fragment recreation;
         * onFragmentViewReady falls back to 0 if it is absent.
         */
        fun newInstance(page: Int): HomeSubFragment {
            val fragment = HomeSubFragment()
            Bundle().apply {
                putInt("page", page)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun usesCachedView(): Boolean = false

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        page = arguments?.getInt("page") ?: 0

        initRecycleView()

        binding.error.setClickListener {
            viewModel.startLoading()
            viewModel.fetchHomeUsers(type = page, addressCode = viewerId, filter = homeVM.filter)
        }

        observeSafely(viewModel.liveState, listStateObserver)
        observeSafely(filterViewModel.liveState, filterObserver)
        viewerViewModel.blackResult.observe(viewLifecycleOwner, ::onViewerChanged)
        // Pre-setting listedAddress to the address used by the first fetch keeps LiveData's
        // immediate delivery of the current viewer state from fetching the same page twice.
        if (page == 2) {
            listedAddress = viewerId
            observeSafely(viewerViewModel.liveState, addressObserver)
        }

        // On a recreated view, the list already in liveState is shown without a network call, and
        // a fetch happens only if no list was ever loaded.
        if (viewCreatedCount() > 1) {
            val data = viewModel.liveState.value
            var fetched = false
            data?.userList?.let {
                updateList(it)
                binding.progressBar.setHiddenAsInvisible()
                fetched = true
            }
            if (!fetched) {
                viewModel.fetchHomeUsers(type = page, addressCode = viewerId, filter = homeVM.filter)
            }
        } else {
            viewModel.fetchHomeUsers(type = page, addressCode = viewerId, filter = homeVM.filter)
            // These observe with the fragment as owner, so they stay active across view
            // recreations and are registered only on the first view to avoid duplicates.
            homeVM.badgeCount.observe(this, ::onFilterTypeChanged)
            homeVM.tabIndex.observe(this, ::onLayoutTypeChanged)
        }
    }

    private class SafeGridLayoutManager(context: Context) : GridLayoutManager(context, 2) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                // layout exceptions are deliberately swallowed
            }
        }
    }

    private fun initRecycleView() = binding.recyclerView.run {
        // Load-more requests pass through loadMore, and onListStateChanged later re-arms or ends
        // the module.
        this@HomeSubFragment.adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }

        gridLayoutManager = SafeGridLayoutManager(context)
        // Any other view type takes one of the two columns, so such items sit two per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // items of view type 1 take both columns
                return if (this@HomeSubFragment.adapter.getItemViewType(position) == 1) 2 else 1
            }
        }

        linearLayoutManager = LinearLayoutManager(binding.recyclerView.context)

        setHasFixedSize(true)
        setItemViewCacheSize(4)

        val mmkv = MMKV.defaultMMKV()
        // A stored "HomeItemType" of 0, or a missing value or a null MMKV instance (both give 0),
        // selects the grid; any other value selects the linear layout.
        val tab = mmkv?.decodeInt("HomeItemType", 0) ?: 0
        layoutManager = if (tab == 0) gridLayoutManager else linearLayoutManager

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolling.value = dy
            }
        })
        this.adapter = this@HomeSubFragment.adapter
    }

    /**
     * Passes the id of the last loaded item as the cursor (the next page follows it), or null when the list is empty.
     */
    private fun loadMore() {
        viewModel.fetchHomeUsers(
            type = page,
            addressCode = viewerId,
            filter = homeVM.filter,
            cursor = adapter.data.lastOrNull()?.userItem?.id
        )
    }

    /**
     * Runs for every list state, including the first delivery when observation starts.
     */
    private fun onListStateChanged(state: HomeListViewModel.ViewState) {
        state.userList?.let(::updateList)
        // loadMoreEnd stops further load-more requests, while loadMoreComplete re-arms the module
        // for the next scroll to the end.
        if (state.noMoreData) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

        // The error view appears only when no list exists and status is 2; with a cached list a
        // failed load leaves the list visible.
        binding.error.setShownOrGone(state.userList == null && state.loadingStatus == 2)
        binding.progressBar.setShownOrGone(state.loadingStatus == 1)
        // Resetting to -1, which matches no case in onFilterTypeChanged, means a badge signal
        // triggers one fetch and is not acted on again.
        homeVM.badgeCount.value = -1
    }

    private fun updateList(userList: ArrayList<HomeItem>) {
        adapter.setList(userList)
        // The old empty view is removed first so a new one does not stack on it; page 2 gets its
        // own message.
        if (adapter.data.isEmpty()) {
            adapter.removeEmptyView()
            adapter.setEmptyView(R.layout.empty_home)
            adapter.emptyLayout?.findViewById<TextView>(R.id.message)?.text =
                if (page == 2) {
                    "我们还在努力为你寻找同城的意中人哟，先去线上视频畅聊一下吧"
                } else {
                    "暂无相关内容～"
                }
        }
    }

    /**
     * Each value refetches exactly one tab: 1 for page 0, 2 for page 1, 3 for page 2, so one
     * signal updates only the matching tab.
     */
    private fun onFilterTypeChanged(state: Int?) {
        when (state) {
            1 -> {
                if (page == 0) {
                    viewModel.fetchHomeUsers(type = page, addressCode = viewerId, filter = homeVM.filter)
                }
            }
            2 -> {
                if (page == 1) {
                    viewModel.fetchHomeUsers(type = page, addressCode = viewerId, filter = homeVM.filter)
                }
            }
            3 -> {
                if (page == 2) {
                    viewModel.fetchHomeUsers(type = page, addressCode = viewerId, filter = homeVM.filter)
                }
            }
        }
    }

    private fun onFilterChanged(state: FilterViewModel.ViewState) {
        // The six fields are copied into HomeViewModel's filter object in place, so the change is
        // visible to every tab sharing that view model before this tab refetches.
        state.homeFilter?.let { newFilter ->
            val filter = homeVM.filter!!
            LogUtils.dTag("filter", filter)
            filter.apply {
                addressName = newFilter.addressName
                gender = newFilter.gender
                ageMin = newFilter.ageMin
                ageMax = newFilter.ageMax
                addressCode = newFilter.addressCode
                serviceRole = newFilter.serviceRole
            }
            LogUtils.dTag("filter", filter)
            homeVM.filter = filter
            viewModel.fetchHomeUsers(type = page, addressCode = viewerId, filter = homeVM.filter)
        }
    }

    /**
     * 0 picks the grid and 1 the linear manager; for other values the current manager stays and
     * only the adapter's item type changes.
     */
    private fun onLayoutTypeChanged(state: Int?) {
        if (state == 0) {
            binding.recyclerView.layoutManager = gridLayoutManager
        }
        if (state == 1) {
            binding.recyclerView.layoutManager = linearLayoutManager
        }
        adapter.setItemType(state!!)
    }

    /**
     * A removal from the blacklist triggers a full refetch. Otherwise the joined user is dropped
     * from the cached list and the last row with that id is removed, if present.
     */
    private fun onViewerChanged(viewerItem: BlacklistMutation.Data) {
        if (viewerItem.viewer.blacklist.remove != null) {
            viewModel.fetchHomeUsers(type = page, addressCode = viewerId, filter = homeVM.filter)
        } else {
            viewModel.removeUser(viewerItem.viewer.blacklist.join?.by?.fragments?.userItem?.id)
            // Removing the row from the adapter directly avoids resetting the whole list;
            // indexOfLast yields -1 when no row has that id.
            val position = adapter.data.indexOfLast { it.userItem.id == viewerItem.viewer.blacklist.join?.by?.fragments?.userItem?.id }
            if (position != -1) {
                adapter.removeAt(position)
            }
        }
    }

    /**
     * Read fresh on each call from the viewer state, so fetches made before viewer info exists
     * pass null as the address code.
     */
    private val viewerId: String?
        get() = viewerViewModel.liveState.value?.viewerInfo?.addressCode
}
