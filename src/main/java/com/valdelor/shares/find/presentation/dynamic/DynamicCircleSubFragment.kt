/*
 * Shows one tab of the moments feed: tabIndex 0 lists everyone's posts and tabIndex 1 only the
 * viewer's own, fetched through DynamicViewModel and drawn by DynamicItemAdapter. The fragment
 * observes view-model state and pushes each new list into the adapter, so the list changes only by
 * refetching or by replacing single rows with the DynamicItem a request returns. Clicks on a row
 * open dialogs or start requests, and their results come back as LiveData. DynamicReleaseViewModel
 * holds the current filter for every fetch and carries publish results and refresh commands to the
 * list.
 */
package com.valdelor.shares.find.presentation.dynamic

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import com.valdelor.common.meett.exoplayer.VideoAutoPlayHelper
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.filter.FilterViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.databinding.FindFragmentDynamicCircleSubBinding
import com.valdelor.shares.find.presentation.dynamic.adapter.DynamicItemAdapter
import com.valdelor.shares.find.presentation.dynamic.comment.CommentDeleteDialog
import com.valdelor.shares.find.presentation.dynamic.comment.CommentInputDialog
import com.valdelor.shares.find.presentation.dynamic.more.MoreActionsDialog
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import app.graphql.FollowUserMutation
import app.graphql.BlacklistMutation
import app.graphql.fragments.DynamicItem
import app.access.prompt.UserPrefs
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.ext.getAppConfig
import app.ext.postDelayedInFragment
import app.ext.showConfirmDialog
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import com.chad.library.adapter.base.BaseQuickAdapter
import org.json.JSONObject
import org.kodein.di.instance
import java.util.ArrayList

class DynamicCircleSubFragment : BaseFragment(R.layout.find_fragment_dynamic_circle_sub) {
    //0是广场 1是我的动态
    private var tabIndex: Int = 0
    /**
     * Creates the view binding from the layout inflated by BaseFragment; binding is read through
     * this delegate in every handler.
     */
    private val bindingDelegate =FragmentViewBindingDelegate(FindFragmentDynamicCircleSubBinding::class.java,this)
    private val binding: FindFragmentDynamicCircleSubBinding by bindingDelegate

    private val userViewModel: ViewerViewModel by instance()
    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val mAdapter: DynamicItemAdapter by instance()

    private val filterViewModel: FilterViewModel by instance()
    /**
     * Kept as a field so the same observer instance is passed to observeSafely in
     * onFragmentViewReady.
     */
    private val filterObserver = Observer<FilterViewModel.ViewState> {
        onFilterChanged(it)
    }

    private val releaseVM: DynamicReleaseViewModel by instance()

    private val viewModel: DynamicViewModel by instance()

    private val dynamicObserver = Observer<DynamicViewModel.ViewState> {
        onDynamicState(it)
    }

    /**
     * Replaces the whole adapter list, then ends paging when noMoreData is true or marks the
     * current page done otherwise.
     */
    private fun updateList(list: ArrayList<DynamicItemAdapter.Item>, noMoreData: Boolean) {
        mAdapter.setList(list)
        if (noMoreData)
            mAdapter.loadMoreModule.loadMoreEnd()
        else
            mAdapter.loadMoreModule.loadMoreComplete()

        // The empty view is set up only once: when the list is empty and no empty layout exists
        // yet.
        if (mAdapter.data.isEmpty() && mAdapter.emptyLayout == null) {
            mAdapter.setEmptyView(R.layout.common_empty_view)
            mAdapter.emptyLayout?.findViewById<TextView>(R.id.text)?.text = "暂无相关内容～"
        }
    }

    /**
     * loadingStatus 1 shows the progress bar and 2 shows the error view; any other value hides
     * both.
     */
    private fun onDynamicState(state: DynamicViewModel.ViewState) {
        binding.progressBar.setShownOrGone(state.loadingStatus == 1)
        binding.error.setShownOrGone(state.loadingStatus == 2)

        state.dynamicList?.let {
            updateList(it, state.noMoreData)
        }
    }

    /**
     * A null dynamicFilter changes nothing; otherwise the filter is stored on releaseVM so later
     * paging and refreshes reuse it.
     */
    private fun onFilterChanged(state: FilterViewModel.ViewState) {
        state.dynamicFilter?.let { filter->
            releaseVM.filter = filter
            viewModel.getDynamicList(onlyOwn = tabIndex == 1,filter = filter)
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun setupList() {
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        mAdapter.setFragmentManager(childFragmentManager)
        // Comment callbacks carry the row index and momentID; both branches write the returned
        // item back into row index.
        mAdapter.setOnCommentClick{ _, type, index, replay, momentID ->
            if(type == 1){
                CommentDeleteDialog.newInstance().setOnConfirm {
                    viewModel.deleteDynamic(momentID).observe(this) {
                        onCommentUpdated(index, it)
                    }
                }
                    .showDialog(childFragmentManager)
            }else{
                CommentInputDialog.newInstance(replay).setOnSend { content ->
                    if (content != null) {
                        viewModel.commentDynamic(content, momentID, true).observe(this) {
                            onCommentUpdated(index, it)
                        }
                    }
                }
                    .showDialog(childFragmentManager)
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // 自动播放视频列表
        VideoAutoPlayHelper.attachScrollListeners(binding.recyclerView)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter

        // On a rebuild the list already in viewModel.liveState is shown directly instead of
        // fetching again; a fetch is made only if no list is cached.
        if (createCount > 1) { // 页面重建
            val state = viewModel.liveState.value as DynamicViewModel.ViewState?
            state?.dynamicList?.let {
                binding.progressBar.setShownOrGone(false)
                mAdapter.setList(it)
            } ?: viewModel.getDynamicList(onlyOwn = tabIndex == 1,filter = releaseVM.filter)
        } else {
            viewModel.getDynamicList(onlyOwn = tabIndex == 1,filter = releaseVM.filter)
        }
    }

    /**
     * Fetches the next page after the id of the last shown row, with the current filter; nothing
     * is requested while the list is empty.
     */
    private fun onLoadMore() {
        if (mAdapter.data.isNotEmpty()) {
            viewModel.getDynamicList(
                null,
                mAdapter.data.lastOrNull()?.item?.id,
                tabIndex == 1,filter = releaseVM.filter
            )
        }
    }

    private fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Ignores a second tap that comes too soon after the first.
        if (DoubleUtils.isFastDoubleClick()) return
        val item = mAdapter.data[position].item ?: return
        val userId = item.publisher?.fragments?.userItem?.id
        when (v.id) {
            R.id.menu -> {
                // When publisher.asViewer is null the menu opens MoreActionsDialog, which needs an
                // AppCompatActivity context and a publisher id; otherwise it asks to confirm
                // deletion.
                if(item.publisher?.asViewer  == null) {
                    if (v.context is androidx.appcompat.app.AppCompatActivity && userId != null)
                        // The row's own hasFollow wins over the publisher's hasFollow, and false
                        // is used if both are null.
                        MoreActionsDialog.newInstance(userId, item.id, item.publisher?.fragments?.userItem?.username,mAdapter.data[position].hasFollow ?: item.publisher?.fragments?.userItem?.hasFollow?:false)
                            .showDialog(childFragmentManager)
                } else
                    childFragmentManager.showConfirmDialog("提示", "确定要删除该动态？", "删除", "取消", onResult = { which ->
                        if (which == 1)
                            viewModel.delDynamic(item.id)
                                .observe(this) {
                                    baseAdapter.removeAt(position)
                                }
                    })
            }
            R.id.avatar,
            R.id.name ->{
                if (userId != null) {
                    viewModel.navManager.navigate(
                        NavigationDirections.actionToUserCenter(userId, null))
                } else {
                    // With no publisher id, the viewer's own user centre is opened.
                    viewModel.navManager.navigate(
                        NavigationDirections.actionToUserCenter(UserPrefs.getUserId(), null))
                }
            }
            R.id.error -> {
                // Sets up a discounted order for the publisher before moving to offline order
                // creation, passing DynamicCircleFragment as the return destination.
                orderCreateViewModel.publishOrderWithDiscount( item.publisher?.fragments?.userItem)
                viewModel.navManager.navigate(
                    NavigationDirections.actionToCreateOrderOffline(R.id.DynamicCircleFragment)
                )
            }
            R.id.chat -> {
                if (userId != null) {
                    viewModel.navManager.navigate(
                        NavigationDirections.actionToChat(ChatInfo().apply {
                            type = 1
                            id = userId
                            // A missing username becomes an empty string.
                            name = item.publisher?.fragments?.userItem?.username ?: ""
                        }))
                }
            }
            R.id.commit -> {
                CommentInputDialog.newInstance()
                    .setOnSend {
                        if (it != null) {
                            // Unlike the reply path above, this passes false as the third
                            // argument.
                            viewModel.commentDynamic(it, item.id, false).observe(this) {
                                onCommentUpdated(position, it)
                            }
                        }
                    }
                    .showDialog(childFragmentManager)
            }
            R.id.star -> {
                // The star view's selected state is flipped before the request, so the icon
                // changes at once; the returned item then redraws the row with the "star" payload.
                if (!v.isSelected) {
                    val mKv =  MMKV.mmkvWithID(UserPrefs.getUserId())
                    // The paid-like prompt shows only if this user's MMKV has not stored
                    // dynamicStarTips and the item has no paid like yet.
                    if(mKv?.decodeBool("dynamicStarTips") != true && !item.hasPaidLike){
                        childFragmentManager.showConfirmDialog("提示", "确认要给TA点赞吗？需要支付1金币哟~", "确定", "取消",checkText = "不再提醒", gravity = Gravity.START, onResult = { which ->
                            if (which == 1 || which == 3) {
                                if (which == 3) {
                                    mKv?.encode("dynamicStarTips",true)
                                }
                                v.isSelected = !v.isSelected
                                viewModel.likeDynamic(item.id, true).observe(this) {
                                    onStarSuccess(position, it)
                                }
                            }
                        })
                    }else{
                        v.isSelected = !v.isSelected
                        viewModel.likeDynamic(item.id, true).observe(this) {
                            onStarSuccess(position, it)
                        }
                    }
                } else {
                    v.isSelected = !v.isSelected
                    viewModel.likeDynamic(item.id, false).observe(this) {
                        onUnstarSuccess(position, it)
                    }
                }
            }
            R.id.light_tips -> {
               // Nothing is shown when the app config could not be read.
               TaTaTips?.let {
                    val content = JsonUtils.getString(it, "TaTaTips")
                    childFragmentManager.showConfirmDialog("提示", content, "知道了", gravity = Gravity.START)
                }
            }
        }

    }

    /**
     * Swaps in the item from the server and notifies with the "comment" payload, so only the part
     * bound for that payload needs redrawing.
     */
    private fun onCommentUpdated(index: Int, data: DynamicItem) {
        mAdapter.data[index].item = data
        mAdapter.notifyItemChanged(index,"comment")
    }

    private fun onStarSuccess(index: Int, data: DynamicItem) {
        mAdapter.data[index].item = data
        mAdapter.notifyItemChanged(index,"star")
        ToastUtils.showShort("点赞成功")
    }

    private fun onUnstarSuccess(index: Int, data: DynamicItem) {
        mAdapter.data[index].item = data
        mAdapter.notifyItemChanged(index,"star")
        ToastUtils.showShort("取消点赞")
    }

    /**
     * Driven by releaseVM.limitCount: 1 scrolls to the top and 2 refetches with the current
     * filter.
     */
    private fun onRefreshCommand(command: Int?) {
        when (command) {
            1 -> {
                binding.recyclerView.scrollToPosition(0)
                if (tabIndex == 1)
                    // Resetting to null leaves the value in a state that matches no branch, so the
                    // command is not run again when limitCount is observed again.
                    releaseVM.limitCount.value = null
            }

            2 -> {
                viewModel.getDynamicList(onlyOwn = tabIndex == 1,filter = releaseVM.filter)
                if (tabIndex == 1)
                    releaseVM.limitCount.value = null
                else
                    postDelayedInFragment(500) {
                        releaseVM.limitCount.value = null
                    }

            }
        }
    }

    private fun onFollowChanged(it: FollowUserMutation.Data) {
        // The own-posts tab simply refetches; tab 0 updates follow flags in place.
        if (tabIndex == 1)
            viewModel.getDynamicList(onlyOwn = tabIndex == 1,filter = releaseVM.filter)
        else
            mAdapter.data.forEachIndexed { index, item ->
                if (it.user?.follow != null
                    && item.item?.publisher?.fragments?.userItem?.id == it.user?.follow?.id
                ) {
                    item.hasFollow = true
                    mAdapter.notifyItemChanged(index,"follow")
                }
                if (it.user?.unfollow != null
                    && item.item?.publisher?.fragments?.userItem?.id == it.user?.unfollow?.id
                ) {
                    item.hasFollow = false
                    mAdapter.notifyItemChanged(index,"follow")
                }
            }
    }

    private fun onUserUpdate(user: BlacklistMutation.Data) {
        // Refetches only when the blacklist result carries a joined user.
        user.viewer.blacklist.join?.by?.fragments?.userItem?.run {
            viewModel.getDynamicList(onlyOwn = tabIndex == 1,filter = releaseVM.filter)
        }
    }

    private fun onPublished(data: DynamicItem?){
        data?.let {
            viewModel.getDynamicList(onlyOwn = tabIndex == 1,filter = releaseVM.filter)
            // Clearing the result keeps one publish from triggering a second refetch.
            releaseVM.releaseResultData.value = null
        }
    }

    /**
     * Read once when the fragment object is built, from the default MMKV store.
     */
    private val TaTaTips: JSONObject? = MMKV.defaultMMKV()?.let{
        getAppConfig(
            it
        )
    }

    override fun usesCachedView(): Boolean {return false}

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // tabIndex comes from the "index" argument written by create; it stays 0 when the argument
        // is absent.
        tabIndex = arguments?.getInt("index", tabIndex) ?: tabIndex
        binding.error.setClickListener {
            viewModel.startLoading()
            viewModel.getDynamicList(onlyOwn = tabIndex == 1,filter = releaseVM.filter)
        }
        // Frees any players held under the "dynamicList" key before the list is set up again.
        ExoPlayerManager.instance.releasePlayers("dynamicList")
        setupList()

        observeSafely(filterViewModel.liveState,filterObserver)
        observeSafely(viewModel.liveState,dynamicObserver)
        // These observers are tied to the view lifecycle, so they stop when the view is destroyed.
        userViewModel.followResult.observe(viewLifecycleOwner) { user ->
            onFollowChanged(user)
        }
        userViewModel.blackResult.observe(viewLifecycleOwner) {
            onUserUpdate(it)
        }

        releaseVM.releaseResultData.observe(viewLifecycleOwner){
            onPublished(it)
        }

        releaseVM.limitCount.observe(viewLifecycleOwner) {
            onRefreshCommand(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // After 1000 ms, if the fragment is still added and visible and the "dynamicList" player
        // list is empty, the visible rows are rebound with the "player" payload; a missing list
        // does nothing.
        if(mAdapter.data.isNotEmpty())
            postDelayedInFragment(1000) {
                if (isAdded && isVisible) {
                    val players = ExoPlayerManager.instance.players
                    if (players["dynamicList"]?.size == 0) {
                        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager->
                            val start = layoutManager.findFirstVisibleItemPosition()
                            // The count goes four rows past the last visible one: with rows 2 to 5
                            // visible it is 5 - 2 + 4 = 7, covering positions 2 to 8.
                            mAdapter.notifyItemRangeChanged(start, layoutManager.findLastVisibleItemPosition() - start + 4, "player")
                        }
                    }
                }
            }

    }

    companion object Factory {
        /**
         *
         * @param index 0是广场 1是我的动态
         */
        fun create(index: Int): DynamicCircleSubFragment {
            // The tab index travels in the arguments Bundle, which the fragment reads back in
            // onFragmentViewReady.
            return DynamicCircleSubFragment().apply {
                arguments = Bundle().apply {
                    putInt("index",index)
                }
            }
        }
    }
}
