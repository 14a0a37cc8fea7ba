/*
 * Shows one user's feed of posts in a refreshable, paged list. Rows support comment, reply, like,
 * delete, chat, profile and more-action taps. DynamicViewModel.liveState feeds onRefreshListener,
 * which writes the list into the shared adapter. ViewerViewModel follow and blacklist results
 * patch that same adapter data by position. DynamicReleaseViewModel supplies a WorkManager upload
 * id, which is tracked to show a status hint and reload on success. Video players registered under
 * the "dynamicList" key are released on view setup and destroy, paused on pause, and rebound on
 * resume.
 */
package com.valdelor.shares.find.presentation.dynamic

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import com.valdelor.common.meett.exoplayer.VideoAutoPlayHelper
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.FindFragmentDynamicUserBinding
import com.valdelor.shares.find.presentation.dynamic.adapter.DynamicItemAdapter
import com.valdelor.shares.find.presentation.dynamic.comment.CommentDeleteDialog
import com.valdelor.shares.find.presentation.dynamic.comment.CommentInputDialog
import com.valdelor.shares.find.presentation.dynamic.more.MoreActionsDialog
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV

import app.graphql.BlacklistMutation
import app.graphql.FollowUserMutation
import app.graphql.fragments.DynamicItem
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.ui.view.showView
import app.ui.fragment.BaseFragment
import app.res.theme.notch.addFragmentTopPadding
import app.access.prompt.UserPrefs
import app.ext.getAppConfig
import app.ext.postDelayedInFragment
import app.ext.showConfirmDialog

import org.json.JSONObject

import org.kodein.di.instance

import java.util.UUID

/**
 * @description 个人动态
 */
class DynamicForUserFragment : BaseFragment(R.layout.find_fragment_dynamic_user) {

    /**
     * View binding for this fragment's layout, created through the delegate from the fragment's
     * view.
     */
    private val binding by FragmentViewBindingDelegate(FindFragmentDynamicUserBinding::class.java, this)

    private val userViewModel: ViewerViewModel by instance()

    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val args by navArgs<DynamicForUserFragmentArgs>()

    private val mAdapter: DynamicItemAdapter by instance()

    private val releaseVM: DynamicReleaseViewModel by instance()

    private val viewModel: DynamicViewModel by instance()

    /**
     * Read once when the fragment is constructed; when it is null, taps on the light_tips child do
     * nothing.
     */
    private val mmkvRef: JSONObject? = getAppConfig(MMKV.defaultMMKV())

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        // The release button appears only when the viewed uid equals the signed-in user's id.
        binding.btnRelease.visibility =
            if (args.uid == UserPrefs.getUserId()) View.VISIBLE else View.GONE
        // The title is replaced only for a non-null, non-empty nickname, with "的动态" appended;
        // otherwise the layout's own title stays.
        if (args.nickname?.isNotEmpty() == true) {
            binding.toolbar.title = args.nickname + "的动态"
        }
        binding.toolbar.setNavigationOnClickListener {
            viewModel.navManager.popBackStack()
        }

        // A toolbar tap scrolls to the top only when DoubleUtils reports a fast double click, so
        // only the second tap of a quick pair acts.
        binding.toolbar.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                binding.recyclerView.scrollToPosition(0) //列表回滚顶部
            }
        }
        binding.btnRelease.setClickListener {
            viewModel.navManager.navigate(DynamicNavDirections.toDynamicRelease())
        }
        // Tapping the error view asks the view model to refresh and then reloads the list for the
        // same uid.
        binding.error.setClickListener {
            viewModel.refresh()
            viewModel.getDynamicList(args.uid)
        }

        // Drops any players still held under the list key before the adapter binds rows that may
        // create new ones.
        ExoPlayerManager.instance.releasePlayers("dynamicList")
        setupList()
        observeSafely(viewModel.liveState, onRefreshListener)
        userViewModel.followResult.observe(viewLifecycleOwner) {
            onFollowResult(it)
        }
        userViewModel.blackResult.observe(viewLifecycleOwner) {
            onBlackResult(it)
        }

        releaseVM.releaseIdData.observe(viewLifecycleOwner) {
            onUploadId(it)
        }
        releaseVM.releaseResultData.observe(viewLifecycleOwner) {
            onReleaseResult(it)
        }

    }

    /**
     * Reloads the list after a successful release, then clears the LiveData so a later observer
     * does not receive the same result and reload again.
     */
    private fun onReleaseResult(d: DynamicItem?) {
        if (d != null) {
            viewModel.getDynamicList(args.uid)
            releaseVM.releaseResultData.value = null
        }
    }

    /**
     * The condition compares args.uid, not the row, so a match flags every row. If a result
     * carries both follow and unfollow for this uid, unfollow is applied second and wins.
     */
    private fun onFollowResult(data: FollowUserMutation.Data) {
        mAdapter.data.forEachIndexed { index, item ->
            if (data.user.follow != null && args.uid == data.user.follow?.id) {
                item.hasFollow = true
                mAdapter.notifyItemChanged(index, "follow")
            }
            if (data.user.unfollow != null && args.uid == data.user.unfollow?.id) {
                item.hasFollow = false
                mAdapter.notifyItemChanged(index, "follow")
            }
        }
    }

    /**
     * When the profile owner is blacklisted, the list is cleared and the empty view is installed
     * once; the emptyLayout check keeps it from being inflated again.
     */
    private fun onBlackResult(e: BlacklistMutation.Data) {
        if (args.uid == e.viewer.blacklist.join?.by?.fragments?.userItem?.id) {
            mAdapter.setList(null)
            if (mAdapter.emptyLayout == null) {
                mAdapter.setEmptyView(R.layout.find_no_data_layout)
                val emptyView = mAdapter.emptyLayout
                if (emptyView != null) {
                    val errorTV = emptyView.findViewById<TextView>(R.id.error)
                    errorTV?.text = "暂无相关内容～"
                }

            }
        }
    }

    /**
     * loadingStatus 1 shows the progress bar and 2 shows the error view; any other value hides
     * both. A null list leaves the adapter as it is, but the refresh spinner is always stopped.
     */
    private val onRefreshListener = Observer<DynamicViewModel.ViewState> {
        binding.progressBar.setShownOrGone(it.loadingStatus == 1)
        binding.error.setShownOrGone(it.loadingStatus == 2)
        it.dynamicList?.let { list ->
            setListData(list, it.noMoreData)
        }
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Hides the upload hint and ends load-more at once as a success. Passing noMoreData lets the
     * layout disable further loading. setList then replaces the adapter content with the given
     * list.
     */
    private fun setListData(list: ArrayList<DynamicItemAdapter.Item>, noMoreData: Boolean) {
        binding.tvHint.visibility = View.GONE
        binding.refreshLayout.finishLoadMore(0, true, noMoreData)
        mAdapter.setList(list)
        if (mAdapter.data.isEmpty() && mAdapter.emptyLayout == null) {
            mAdapter.setEmptyView(R.layout.find_no_data_layout)
            val emptyView = mAdapter.emptyLayout
            if (emptyView != null) {
                val errorTV = emptyView.findViewById<TextView>(R.id.error)
                errorTV?.text = "暂无相关内容～"
            }
        }
    }

    private fun setupList() {
        mAdapter.setFragmentManager(childFragmentManager)
        // viewType 1 opens the delete-confirm dialog; any other type opens the input dialog
        // prefilled with replyStr. The pos is captured at click time and reused when the response
        // arrives.
        mAdapter.setOnCommentClick { _, viewType, pos, replyStr, momentID ->
            if (viewType == 1) {
                CommentDeleteDialog.newInstance().setOnConfirm {
                    viewModel.deleteDynamic(momentID).observe(this) { t: DynamicItem? ->
                        mAdapter.data[pos].item = t
                        mAdapter.notifyItemChanged(pos, "comment")
                    }
                }.showDialog(childFragmentManager)
                return@setOnCommentClick
            }
            // A null text from the dialog sends nothing. The trailing true distinguishes this path
            // from the top-level comment path, which passes false.
            CommentInputDialog.newInstance(replyStr).setOnSend {
                it?.let {
                    viewModel.commentDynamic(it, momentID, true)
                        .observe(this) { t: DynamicItem? ->
                            mAdapter.data[pos].item = t
                            mAdapter.notifyItemChanged(pos, "comment")
                        }
                }
            }.showDialog(childFragmentManager)

        }
        // Quick repeat clicks are ignored, as are rows whose item is null.
        mAdapter.setOnItemChildClickListener itemChildClick@{ adapter, view, position ->

            if (DoubleUtils.isFastDoubleClick()) return@itemChildClick
            val data = mAdapter.data[position].item ?: return@itemChildClick
            val uid = data.publisher?.fragments?.userItem?.id
            when (view.id) {
                R.id.avatar, R.id.name -> {
                    // A post without publisher user data opens the signed-in user's own profile.
                    if (uid == null) {
                        viewModel.navManager.navigate(
                            DynamicNavDirections.toUserProfile(
                                UserPrefs.getUserId()
                            )
                        )
                    } else {
                        viewModel.navManager.navigate(DynamicNavDirections.toUserProfile(uid))
                    }
                }
                R.id.light_tips -> {
                    // The dialog text is the "TaTaTips" string from the app config read at
                    // construction.
                    if (mmkvRef != null) {
                        val msg = JsonUtils.getString(mmkvRef, "TaTaTips")
                        childFragmentManager.showConfirmDialog(
                            "提示",
                            msg,
                            "知道了",
                            gravity = Gravity.START
                        )
                    }

                }
                R.id.menu -> {
                    // A publisher with no asViewer data is taken as another user, so the
                    // more-actions dialog opens. Its follow flag comes from the row's hasFollow,
                    // then the publisher's, else false. Otherwise the post is treated as the
                    // viewer's own and deletion is offered.
                    if (data.publisher?.asViewer == null) {
                        if (view.context is AppCompatActivity && uid != null) {
                            MoreActionsDialog.newInstance(
                                uid,
                                data.id,
                                data.publisher?.fragments?.userItem?.username,
                                mAdapter.data[position].hasFollow
                                    ?: data.publisher?.fragments?.userItem?.hasFollow ?: false,
                            ).showDialog(childFragmentManager)
                        }
                        return@itemChildClick
                    }
                    // 删除自己的动态
                    childFragmentManager.showConfirmDialog(
                        "提示", "确定要删除该动态？", "删除", "取消",
                        onResult = {
                            if (it == 1) {
                                // Result 1 is the confirm button. The row is removed at the
                                // position captured when the menu was tapped.
                                viewModel.delDynamic(data.id).observe(this) {
                                    adapter.removeAt(position)
                                }
                            }
                        }
                    )

                }
                R.id.error -> {
                    // Starts an order for the publisher's user data, then navigates to the publish
                    // detail screen with a fixed argument.
                    orderCreateViewModel.publishOrderWithDiscount(data.publisher?.fragments?.userItem)
                    viewModel.navManager.navigate(
                        DynamicNavDirections.toPublishDetail(
                            2131361813
                        )
                    )
                }
                R.id.chat -> {
                    //私信
                    if (uid == null) return@itemChildClick
                    // The chat target is type 1 with the publisher's id, and the name falls back
                    // to an empty string.
                    viewModel.navManager.navigate(DynamicNavDirections.toChatDetail(ChatInfo().apply {
                        type = 1
                        id = uid
                        name = data.publisher?.fragments?.userItem?.username ?: ""
                    }))
                }
                // Same flow as a reply, but with no prefilled text and false as the third
                // argument.
                R.id.commit -> {
                    CommentInputDialog.newInstance().setOnSend {
                        it?.let {
                            viewModel.commentDynamic(it, data.id, false)
                                .observe(this) { t: DynamicItem? ->
                                    mAdapter.data[position].item = t
                                    mAdapter.notifyItemChanged(position, "comment")
                                }
                        }
                    }.showDialog(childFragmentManager)

                }
                R.id.star -> {
                    // An unselected star means a like. The paid-like prompt is skipped when the
                    // per-user MMKV flag "dynamicStarTips" is true or the post already has a paid
                    // like. The selected state flips before the request returns.
                    if (!view.isSelected) {
                        val mmkv = MMKV.mmkvWithID(UserPrefs.getUserId())
                        val isRemindedStr = mmkv?.decodeBool("dynamicStarTips")
                        if (isRemindedStr == true || data.hasPaidLike) {
                            view.isSelected = !view.isSelected
                            viewModel.likeDynamic(data.id, true).observe(this) {
                                mAdapter.data[position].item = it
                                mAdapter.notifyItemChanged(position, "star")
                                ToastUtils.showShort("点赞成功")
                            }
                        } else {
                            childFragmentManager.showConfirmDialog(
                                "提示",
                                "确认要给TA点赞吗？需要支付1金币哟~",
                                "确定",
                                "取消",
                                gravity = Gravity.START,
                                checkText = "不再提醒",
                                onResult = {
                                    if (it == 1 || it == 3) {
                                        // Result 3 means confirmed with "不再提醒" checked, so the
                                        // flag is stored and later likes skip the prompt. Result 1
                                        // is a plain confirm; any other result leaves everything
                                        // unchanged.
                                        if (it == 3) {
                                            mmkv?.encode("dynamicStarTips", true)
                                        }
                                        view.isSelected = !view.isSelected
                                        viewModel.likeDynamic(data.id, true).observe(this) { t: DynamicItem? ->
                                            mAdapter.data[position].item = t
                                            mAdapter.notifyItemChanged(position, "star")
                                            ToastUtils.showShort("点赞成功")
                                        }
                                    }
                                }
                            )
                        }
                    } else {
                        // Unliking has no prompt; the star deselects first and the row is rebound
                        // with the "star" payload when the response arrives.
                        view.isSelected = !view.isSelected
                        viewModel.likeDynamic(data.id, false).observe(this) {
                            mAdapter.data[position].item = it
                            mAdapter.notifyItemChanged(position, "star")
                            ToastUtils.showShort("取消点赞")
                        }
                    }
                }
            }
        }
        // Pull-to-refresh reloads from the start; load-more passes a cursor.
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore() }
        VideoAutoPlayHelper.attachScrollListeners(binding.recyclerView)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter
        // viewCreatedCount above 1 means the view was recreated, for example when returning from
        // another screen. A cached list in liveState is reused without a fetch; only a missing
        // list triggers a request.
        var hasState = false
        if (viewCreatedCount() > 1) {
            viewModel.liveState.value?.let {
                it.dynamicList?.let {
                    binding.progressBar.showView()
                    mAdapter.setList(it)
                    hasState = true
                }
            }
            if (!hasState) {
                viewModel.getDynamicList(args.uid)
            }
        } else {
            viewModel.getDynamicList(args.uid)
        }
    }

    private fun onLoadMore() {
        if (mAdapter.data.isNotEmpty()) {
            // The cursor is the id of the last row's item, so the next page continues after what
            // is shown.
            viewModel.getDynamicList(where = args.uid, cursor = mAdapter.data.lastOrNull()?.item?.id)
        } else {
            // With nothing loaded there is no cursor, so load-more is marked finished, with no
            // more data, after 1000 ms.
            binding.refreshLayout.setNoMoreData(true)
            binding.refreshLayout.finishLoadMore(1000)
        }
    }

    private fun onRefresh() {
        viewModel.getDynamicList(args.uid)
    }

    /**
     * A non-null id shows the sending hint and starts following that work's state.
     */
    private fun onUploadId(uuid: UUID?) {
        if (uuid != null) {
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.text = "你有一条朋友圈正在发送中···"
            // The work is observed by its id with this fragment's view as lifecycle owner, so
            // updates stop when the view is destroyed.
            WorkManager.getInstance(requireContext()).getWorkInfoByIdLiveData(uuid)
                .observe(viewLifecycleOwner, onUploadState)
        }
    }

    /**
     * SUCCEEDED changes the hint, reloads the list and clears the id. FAILED shows the "code"
     * output when it is non-empty, and clears the id. All other states leave the hint unchanged.
     */
    private val onUploadState = Observer<WorkInfo> {
        when (it.state) {
            WorkInfo.State.SUCCEEDED -> {
                binding.tvHint.text = "你有一条朋友圈发送完成"
                viewModel.getDynamicList(args.uid)
                releaseVM.releaseIdData.value = null
            }
            WorkInfo.State.FAILED -> {
                val code = it.outputData.getString("code")
                if (code.isNullOrEmpty()) {
                    binding.tvHint.text = "你有一条朋友圈发布失败"

                } else {
                    binding.tvHint.text = "你有一条朋友圈发布失败($code)"

                }
                releaseVM.releaseIdData.value = null
            }
            else -> {

            }
        }
    }

    /**
     * Clears both release LiveData values so a later instance of this screen does not replay a
     * stale upload id or result.
     */
    override fun onDestroy() {
        ExoPlayerManager.instance.releasePlayers("dynamicList")
        releaseVM.releaseIdData.value = null
        releaseVM.releaseResultData.value = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses players through pauseOthers with this list's key.
        ExoPlayerManager.instance.pauseOthers("dynamicList")
    }
    override fun onResume() {
        super.onResume()
        // After 1 s, if the fragment is still added and visible and no players are registered
        // under the key, visible rows are rebound with the "player" payload. For example, first 2
        // and last 4 give a count of 6, covering positions 2 to 7, three past the last visible.
        if (mAdapter.data.isNotEmpty()) {
            postDelayedInFragment(1000L) {
                if (isAdded && isVisible) {
                    if (ExoPlayerManager.instance.players["dynamicList"]?.size == 0 && binding.recyclerView.layoutManager is LinearLayoutManager) {
                        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
                        val first = lm.findFirstVisibleItemPosition()
                        val last = lm.findLastVisibleItemPosition()
                        mAdapter.notifyItemRangeChanged(first, (last - first + 4), "player")
                    }
                }
            }
        }

    }


    /**
     * Always returns false, so a caller that checks the result never treats back as consumed here.
     */
    fun onBackPressed(): Boolean {
        return false
    }
}
