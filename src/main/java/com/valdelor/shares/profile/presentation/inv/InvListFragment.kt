/*
 * Shows the invitation records screen: a header with the invited-user count and coins earned, and
 * a paged list fed by InvViewModel. The fragment sends refresh, load-more and retry requests to
 * the view model and draws each ViewState it emits through stateObserver, which fills the adapter,
 * the header and the loading and error views. The tips and share buttons both read the
 * invitationTips text from the stored app config and show it in a confirm dialog, but only the
 * share button goes on to open the share dialog.
 */
package com.valdelor.shares.profile.presentation.inv

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import app.res.theme.notch.NotchUtils
import app.access.prompt.ResourceProvider
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.dialog.ComShareDialog
import com.valdelor.shares.databinding.MyFragmentInvListBinding
import com.tencent.mmkv.MMKV
import org.kodein.di.instance

class InvListFragment : BaseFragment(R.layout.my_fragment_inv_list) {

    private val binding: MyFragmentInvListBinding by FragmentViewBindingDelegate(MyFragmentInvListBinding::class.java, this)
    private val viewModel: InvViewModel by instance()
    private val mAdapter: InviteRecordAdapter by instance()
    /**
     * App config is read once from the default MMKV store when the fragment is constructed, and
     * both dialogs take their text from it by key.
     */
    private val config = getAppConfig(MMKV.defaultMMKV())
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        NotchUtils.addFragmentTopPadding(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            viewModel.navManager.popBackStack()
        }

        binding.btnInvTips.setClickListener {
            val content = JsonUtils.getString(config, "invitationTips")

            childFragmentManager.showConfirmDialog("邀请有礼说明", content, "")
        }

        binding.btnShare.setClickListener {
            val content = JsonUtils.getString(config, "invitationTips")
            // Any result other than 1 just closes the tips dialog without opening the share
            // dialog.
            childFragmentManager.showConfirmDialog("邀请有礼说明", content, "", onResult = {
                // 1: the confirm button was clicked
                if (it == 1) {
                    val popDialog = ComShareDialog.newInstance("");
                    popDialog.showDialog(this.childFragmentManager)
                }
            })
        }

        initRecyclerAndRefresh()
        observeSafely(viewModel.liveState, stateObserver)
        // A retry first puts the state back into loading so the spinner shows, then asks the view
        // model to refresh.
        binding.error.setClickListener {
            viewModel.setLoading()
            viewModel.refresh()
        }
        // When the view is created again (createCount above 1) and the view model already holds a
        // list, that list is shown straight away without a network call; otherwise, and on first
        // creation, the first page is requested.
        if (createCount > 1) {
            val list = viewModel.liveState.value?.data
            if (list != null) {
                binding.progressBar.setHiddenAsInvisible()
                mAdapter.setList(list)
            } else viewModel.refresh()
        } else {
            viewModel.refresh()
        }
    }

    /**
     * Runs on every ViewState: when data is present it redraws the header, the no-more-data flag
     * and the list, and in all cases it ends any pull-to-refresh or load-more animation and sets
     * the progress and error views from loadingStatus.
     */
    private val stateObserver = Observer<InvViewModel.ViewState> { state ->
        state.data?.let { list ->
            val spanBuilder = SpanUtils.with(binding.tvAllInv).append("")
            // A missing count is shown as 0, drawn at 30sp in green between two empty spans.
            spanBuilder.append(state.viewerInvitedUsersCount?.toString() ?: "0")
                .setFontSize(30, true)
                .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.green))
                .append("").create()
            binding.tvAllCoin.text = (state.viewerInvitedGiveCoin?.toString() ?: "0")

            binding.refreshLayout.setNoMoreData(state.noMoreData) // 是否全部加载完毕
            mAdapter.setList(list)
            // An empty result swaps in the shared empty layout and sets its message, removing the
            // previous empty view before setting it again.
            if (mAdapter.data.isEmpty()) {
                mAdapter.removeEmptyView()
                mAdapter.setEmptyView(R.layout.common_empty_view)
                mAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)
                    ?.setText("暂无相关内容～")
            }

        }
        binding.refreshLayout.closeHeaderOrFooter()
        // loadingStatus 1: loading, 2: error
        binding.progressBar.setShownOrGone(state.loadingStatus == 1)
        // The error view appears only when nothing has loaded yet, so a failed refresh or
        // load-more keeps an already shown list visible.
        binding.error.setShownOrGone(state.data == null && state.loadingStatus == 2)
    }

    private fun initRecyclerAndRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getInvList()
        }
        // Load more passes the number of rows already in the adapter as the cursor, so the view
        // model appends; pull-to-refresh passes no cursor and replaces the list.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.getInvList(mAdapter.data.size)
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter
    }
}
