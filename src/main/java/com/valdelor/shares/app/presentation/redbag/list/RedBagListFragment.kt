/*
 * Shows a refreshable, pageable list of red bags and routes taps on entries to a publisher's list,
 * a detail screen or a claim dialog. The viewer view model's state fills the adapter's allowTypes,
 * which every getRedBagList call passes as the audience filter. The list view model's state then
 * flows back into the adapter and into the refresh, progress and error views. Each request reads
 * allowTypes when it is made, so a request sent before viewer info arrives carries whatever the
 * collection held then. Every navigation goes through listViewModel.navManager.
 */
package com.valdelor.shares.app.presentation.redbag.list

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.redbag.RedBagViewModel
import com.valdelor.shares.app.presentation.redbag.RedBagDialogFragment
import com.valdelor.shares.app.presentation.redbag.adapter.RedBagListAdapter
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.FindFragmentRedBagBinding
import com.luck.picture.lib.tools.DoubleUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.kodein.di.instance

class RedBagListFragment : BaseFragment(R.layout.find_fragment_red_bag) {

    private val bindingDelegate = FragmentViewBindingDelegate(FindFragmentRedBagBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * The adapter and view models come from the Kodein container through instance(), so their
     * lifetime and any sharing depend on its bindings.
     */
    private val mAdapter: RedBagListAdapter by instance()

    private val listViewModel: RedBagListViewModel by instance()

    private val detailViewModel: RedBagViewModel by instance()

    private val viewerVM: ViewerViewModel by instance()

    /**
     * The observers are kept as fields, so each view creation passes the same instance to
     * observeSafely.
     */
    private val viewerStateObserver = Observer<ViewerViewModel.ViewState> {
        onViewerStateChanged(it)
    }

    private val listStateObserver = Observer<RedBagListViewModel.ViewState> {
        onListStateChanged(it)
    }

    override fun usesCachedView(): Boolean = false

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.run {
            addFragmentTopPadding(this)
            setNavigationOnClickListener {
                onNavigationClick(it)
            }
            // Passing 0 to setIcon removes the publish item's icon, so only its text title is
            // shown.
            menu.findItem(R.id.action_menu_publish)
                .setIcon(0)
                .setTitle("发红包")
            setOnMenuItemClickListener {
                onMenuItemClick(it)
            }
        }

        // The retry tap calls refresh() and then requests the first page (skip null) with the
        // current allowTypes.
        binding.error.setClickListener {
            listViewModel.refresh()
            listViewModel.getRedBagList(
                null,
                Input.optional(mAdapter.allowTypes)
            )
        }

        mAdapter.setOnItemChildClickListener { adt, view, position ->
            onItemChildClick(
                adt,
                view,
                position
            )
        }

        // Pull-to-refresh always restarts from the first page. Load-more pages on from the last
        // loaded entry.
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }.setOnLoadMoreListener { onLoadMore(it) }


        observeSafely(viewerVM.liveState, viewerStateObserver)
        // initialize is called only when no viewerInfo is held yet. A rebuilt view therefore
        // reuses the info it already has, and onViewerStateChanged builds allowTypes from it.
        if (viewerVM.liveState.value?.viewerInfo == null) {
            viewerVM.initialize()
        }

        observeSafely(listViewModel.liveState, listStateObserver)

        viewerVM.redBagCount.value = 0

        // When createCount is above 1, a list already held by the view model goes straight into
        // the adapter with the progress bar hidden. Otherwise the first page is requested here. At
        // createCount 1 this block makes no request, and the first load comes from
        // onViewerStateChanged.
        if (createCount > 1) {
            // 视图重建时优先使用已加载的列表
            listViewModel.liveState.value?.redBagList?.also {
                binding.progressBar.setHiddenAsInvisible()
                mAdapter.setList(it)
            } ?: run {
                listViewModel.getRedBagList(
                    null,
                    Input.optional(mAdapter.allowTypes)
                )
            }
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Fast double taps are dropped. Each entry carries either a pwdRedBagItem or a redBagItem
     * fragment, so every branch checks both.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        when (view.id) {
            // The publisher is first looked up as another user in either fragment. If neither
            // fragment has one, the viewer id is used, so tapping one's own entry opens one's own
            // list. With no id at all, the tap does nothing.
            R.id.author,
            R.id.username -> {
                val item = this@RedBagListFragment.mAdapter.data[position]
                val currentUserId = item.fragments.pwdRedBagItem?.publisher?.asUser?.id ?: item.fragments.redBagItem?.publisher?.asUser?.id
                if (currentUserId != null) {
                    listViewModel.navManager.navigate(
                        RedBagNavigation.list(
                            currentUserId
                        )
                    )
                } else {
                    //发布者为自己
                    val ownerId = item.fragments.pwdRedBagItem?.publisher?.asViewer?.id
                        ?: item.fragments.redBagItem?.publisher?.asViewer?.id
                    if (ownerId != null) {
                        listViewModel.navManager.navigate(
                            RedBagNavigation.list(
                                ownerId
                            )
                        )
                    }
                }

            }
            R.id.tv_msg -> {
                val item = this@RedBagListFragment.mAdapter.data[position]
                // selectRedBag runs before the choice between dialog and navigation, so the
                // selection is set in both cases.
                item.fragments.pwdRedBagItem?.also { pwdItem ->
                    detailViewModel.selectRedBag(item)
                    LogUtils.eTag("调试", pwdItem.publisher.asViewer, pwdItem.completed, pwdItem.hasCollected, view.isSelected.not())
                    // The claim dialog opens only for someone else's bag that is not completed,
                    // not yet collected and whose view is selected. For example, an open bag from
                    // another user with a selected view shows the dialog. Any other case, such as
                    // one's own bag, goes to the detail screen.
                    if (pwdItem.publisher.asViewer == null && !pwdItem.completed && !pwdItem.hasCollected && view.isSelected) {
                        val dialogFragment = RedBagDialogFragment.newInstance()
                        // After a claim, the first page is requested again only when the tapped
                        // position is below 15. A returned item replaces the entry in place.
                        // notifyItemChanged passes status as a payload, so the adapter can update
                        // just that row.
                        dialogFragment.setOnClaimCallback { status, item ->
                            if (position < 15) {
                                listViewModel.getRedBagList(
                                    null,
                                    Input.optional(
                                        this@RedBagListFragment.mAdapter.allowTypes
                                    )
                                )
                            }
                            if (item != null) {
                                this@RedBagListFragment.mAdapter.data[position] = item
                            }
                            this@RedBagListFragment.mAdapter.notifyItemChanged(position, status)
                        }
                        dialogFragment.showDialog(childFragmentManager)
                    } else {
                        listViewModel.navManager.navigate(
                            RedBagNavigation.detail(pwdItem.id)
                        )
                    }
                }

                item.fragments.redBagItem?.also { redBagItem ->
                    detailViewModel.selectRedBag(item)
                    // Plain red bags use the same dialog test as pwd bags. When it fails, they
                    // open detail only if their allowType is in allowTypes, and otherwise they
                    // open the dialog with isAllowed = false. For example, a male, non-accredited
                    // viewer has {ALL, CONSUMER, MALE}, so a collected FEMALE bag gets the
                    // disallowed dialog.
                    if (redBagItem.publisher.asViewer == null && !redBagItem.completed && !redBagItem.hasCollected && view.isSelected) {
                        val dialogFragment = RedBagDialogFragment.newInstance()
                        dialogFragment.setOnClaimCallback { status, item ->
                            if (position < 15) {
                                listViewModel.getRedBagList(
                                    null,
                                    Input.optional(
                                        this@RedBagListFragment.mAdapter.allowTypes
                                    )
                                )
                            }
                            if (item != null) {
                                this@RedBagListFragment.mAdapter.data[position] = item
                            }
                            this@RedBagListFragment.mAdapter.notifyItemChanged(position, status)
                        }
                        dialogFragment.showDialog(childFragmentManager)
                    } else if (this@RedBagListFragment.mAdapter.allowTypes.contains(redBagItem.allowType)) {
                        listViewModel.navManager.navigate(
                            RedBagNavigation.detail(redBagItem.id)
                        )
                    } else {
                        val dialogFragment = RedBagDialogFragment.newInstance(isAllowed = false)
                        dialogFragment.setOnClaimCallback { status, item ->
                            if (position < 15) {
                                listViewModel.getRedBagList(
                                    null,
                                    Input.optional(
                                        this@RedBagListFragment.mAdapter.allowTypes
                                    )
                                )
                            }
                            if (item != null) {
                                this@RedBagListFragment.mAdapter.data[position] = item
                            }
                            this@RedBagListFragment.mAdapter.notifyItemChanged(position, status)
                        }
                        dialogFragment.showDialog(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * finishRefresh is not called here. onListStateChanged calls it when the next list state
     * arrives.
     */
    private fun onRefresh(it: RefreshLayout) {
        listViewModel.getRedBagList(
            null,
            Input.optional(mAdapter.allowTypes)
        )
    }

    /**
     * Paging uses the id of the last item in the list as the skip value, taken from whichever
     * fragment is present.
     */
    private fun onLoadMore(it: RefreshLayout) {
        // With an empty adapter, no request is made. Load-more is marked as having no more data
        // and finishes after a 1000 ms delay.
        if (mAdapter.data.isNotEmpty()) {
            val item = mAdapter.data.last().fragments
            // The skip comes from whichever fragment the last entry has. If neither has one, skip
            // is null, which is the same argument every first-page request uses.
            val skip = item.pwdRedBagItem?.id ?: item.redBagItem?.id
            listViewModel.getRedBagList(
                skip,
                Input.optional(mAdapter.allowTypes)
            )
        } else {
            it.setNoMoreData(true)
            it.finishLoadMore(1000)
        }
    }

    private fun onNavigationClick(view: View) {
        listViewModel.navManager.popBackStack()
    }

    private fun onMenuItemClick(it: MenuItem): Boolean {
        // Returning false reports the menu click as not handled after the navigation is started.
        listViewModel.navManager.navigate(
            RedBagNavigation.byId(
                R.id.RedBagListFragment
            )
        )
        return false
    }

    private fun onListStateChanged(it: RedBagListViewModel.ViewState) {
        it.redBagList?.also { list ->
            mAdapter.setList(list)
            binding.refreshLayout.finishLoadMore(0, true, it.redBagListNoMoreData)

            // The empty view is set up only at createCount 1 with an empty list. Any existing
            // empty layout is removed first, so only one is attached.
            if (createCount == 1 && mAdapter.data.isEmpty()) {
                if (mAdapter.emptyLayout != null) {
                    mAdapter.removeEmptyView()
                }
                mAdapter.setEmptyView(R.layout.app_item_empty)
                mAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_info)?.text = "暂无相关内容"
            }
        }

        with(binding) {
            // finishRefresh runs for every state, even one without a list, so the pull indicator
            // never stays stuck.
            refreshLayout.finishRefresh()

            progressBar.setShownOrGone(it.loadingStatus == 1)
            // The error view needs both a null list and loadingStatus 2. A failure while a list is
            // already shown leaves the list visible and shows no error view.
            error.setShownOrGone(it.redBagList == null && it.loadingStatus == 2)
        }
    }

    private fun onViewerStateChanged(it: ViewerViewModel.ViewState) {
        // allowTypes is cleared and rebuilt each time. ALL goes in first. PROVIDER goes in if the
        // viewer's status is ACCREDITED, otherwise CONSUMER. FEMALE goes in for a female viewer,
        // otherwise MALE, which also covers any other gender value. For example, an accredited
        // female viewer gets {ALL, PROVIDER, FEMALE}.
        it.viewerInfo?.also { viewerInfo ->
            mAdapter.allowTypes.clear()
            mAdapter.allowTypes.add(AudienceType.ALL)
            if (viewerInfo.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                mAdapter.allowTypes.add(AudienceType.PROVIDER)
            } else {
                mAdapter.allowTypes.add(AudienceType.CONSUMER)
            }
            if (viewerInfo.gender == Gender.FEMALE) {
                mAdapter.allowTypes.add(AudienceType.FEMALE)
            } else {
                mAdapter.allowTypes.add(AudienceType.MALE)
            }
            // Every viewer state that carries info reloads the first page with the rebuilt filter.
            listViewModel.getRedBagList(
                null,
                Input.optional(mAdapter.allowTypes)
            )
        }
    }
}
