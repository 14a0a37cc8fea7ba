/*
 * Shows the users who visited the current user's profile, and how much it shows depends on whether
 * the user has full access. Two observed streams drive it. The viewer-profile state decides
 * whether rows open chats and profiles or a membership prompt, and then starts a first-page load.
 * The visitor state fills the adapter and toggles the progress and error views. Pull-to-refresh
 * and load-more call the view model with either no cursor or the last item's updatedAt.
 */
package com.valdelor.shares.profile.presentation.visitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import app.ext.showConfirmDialog
import com.tencent.imsdk.v2.V2TIMConversation
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyAdapterVisitorHeadBinding
import com.valdelor.shares.databinding.MyFragmentVisitorBinding
import com.valdelor.shares.message.data.ChatInfo
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance

class VisitorFragment : BaseFragment(R.layout.my_fragment_visitor) {

    private val bindingDelegate = FragmentViewBindingDelegate(MyFragmentVisitorBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * The adapter and both view models are resolved from the Kodein container by type token, so
     * the instances are whatever that container binds.
     */
    private val mAdapter: VisitorAdapter by Instance(TT(object : TypeReference<VisitorAdapter>() {}), null)
    private val viewModel: VisitorViewModel by Instance(TT(object : TypeReference<VisitorViewModel>() {}), null)
    private val viewerVm: ViewerViewModel by Instance(TT(object : TypeReference<ViewerViewModel>() {}), null)

    private lateinit var headBinding: MyAdapterVisitorHeadBinding

    private val viewStateObserver = Observer<VisitorViewModel.ViewState> { renderState(it) }

    private val viewerStateObserver = Observer<ViewerViewModel.ViewState> { onViewerState(it) }

    private fun initList() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter

        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadVisitors(UserPrefs.getUserId(), null)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The last item's updatedAt is the cursor for the next page; if the adapter is empty
            // the cursor is null, which the view model handles as a refresh and clears the list.
            viewModel.loadVisitors(UserPrefs.getUserId(), mAdapter.data.lastOrNull()?.updatedAt)
        }
    }

    private fun renderState(state: VisitorViewModel.ViewState) {
        val data = state.data
        if (data != null) {
            binding.refreshLayout.setNoMoreData(state.noMoreData)
            mAdapter.setList(data)

            // The empty view is removed and set again each time the list comes back empty, so the
            // placeholder text is written into the layout that is currently attached.
            if (mAdapter.data.isEmpty()) {
                mAdapter.removeEmptyView()
                mAdapter.setEmptyView(R.layout.my_adapter_empty_layout)
                mAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "暂无相关内容～"
            }
        }

        // This runs on every state, so a refresh or load-more spinner is always closed even when
        // the state carries no data.
        binding.refreshLayout.closeHeaderOrFooter()
        binding.progressBar.setShownOrGone(state.loadingStatus == 1)
        // Status 1 shows the progress bar; status 2 shows the retry view only while no list has
        // been loaded, so a failed load-more keeps the existing items on screen.
        binding.error.setShownOrGone(state.data == null && state.loadingStatus == 2)
    }

    /**
     * A new header is inflated on each call and older ones are removed first, so repeated calls
     * leave one header, whose button opens the membership screen.
     */
    private fun addHeader() {
        headBinding = MyAdapterVisitorHeadBinding.inflate(LayoutInflater.from(binding.root.context))
        headBinding.btnVip.setClickListener {
            viewModel.navManager.navigate(VisitorDirections.actionToVip())
        }
        mAdapter.removeAllHeaderView()
        mAdapter.addHeaderView(headBinding.root)
    }

    private fun onViewerState(state: ViewerViewModel.ViewState) {
        state.viewerInfo?.also { profile ->

            // Active members and accredited female users may see who visited them
            val vip = AppHelper.isFuture(profile.vipExpiredAt?.toString()) ||
                    (profile.gender == Gender.FEMALE &&
                            profile.serviceTataAuth?.status == ApprovalStatus.ACCREDITED)

            if (vip) {
                // displayMode 0 is full access and 1 is locked; checking the current mode first
                // means listeners and the header change only when the mode switches, not on every
                // viewer update.
                if (mAdapter.displayMode != 0) {
                    mAdapter.displayMode = 0
                    // With full access, tapping the avatar opens a one-to-one chat with the
                    // visitor, and any other child view opens the visitor's profile with the
                    // avatar URL.
                    mAdapter.setOnItemChildClickListener { _, v, position ->
                        mAdapter.getItem(position)?.visitor?.fragments?.userItem?.also {
                            if (v.id == R.id.avatar_view) {

                                val chatInfo = ChatInfo().also { ci ->
                                    ci.type = V2TIMConversation.V2TIM_C2C
                                    ci.id = it.id
                                    ci.name = it.username ?: ""
                                }
                                viewModel.navManager.navigate(VisitorDirections.actionToChat(chatInfo))
                            } else {
                                viewModel.navManager.navigate(VisitorDirections.actionToUserProfile(it.id, it.avatar?.url))
                            }
                        }
                    }

                    // Full access removes the membership header that locked mode adds.
                    mAdapter.removeAllHeaderView()
                }
            } else {
                if (mAdapter.displayMode != 1) {
                    mAdapter.displayMode = 1
                    // Locked mode removes the child click handler and instead shows a confirm
                    // dialog on an item tap; a nonzero dialog result opens the membership screen.
                    mAdapter.setOnItemChildClickListener(null)
                    mAdapter.setOnItemClickListener { _, _, _ ->
                        childFragmentManager.showConfirmDialog(
                            "提示", "开通会员才能揭开Ta们的神秘面纱哦~", "开通会员", "取消",
                            onResult = { action: Int ->
                                if (action != 0) {
                                    viewModel.navManager.navigate(VisitorDirections.actionToVip())
                                }
                            }
                        )
                    }

                    addHeader()
                }
            }

            // Every viewer update that carries a profile reloads the first page for that profile's
            // id, so a mode switch also refreshes the list.
            viewModel.loadVisitors(profile.id, null)
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {

        addFragmentTopPadding(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            viewModel.navManager.popBackStack()
        }

        initList()

        observeSafely(viewModel.liveState, viewStateObserver)
        observeSafely(viewerVm.liveState, viewerStateObserver)

        // Retry sets status 1 first so the progress bar shows while the request runs.
        binding.error.setClickListener {
            viewModel.startLoading()
            viewModel.loadVisitors(UserPrefs.getUserId(), null)
        }

        // When createCount is above 1, the visitor state already held by the view model is
        // replayed into the new views; otherwise the viewer profile is refreshed, and its state
        // then starts the first load.
        if (createCount > 1) {
            viewStateObserver.onChanged(viewModel.liveState.value)
        } else {
            viewerVm.refresh()
        }
    }

    override fun useDefaultBackHandling(): Boolean = false

}
