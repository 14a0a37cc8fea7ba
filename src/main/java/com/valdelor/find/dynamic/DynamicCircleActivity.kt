/*
 * Shows a scrolling list of moments, either the whole circle or one user's when an "idKey" extra
 * is given, loaded through UserDynamicViewModel and drawn by DynamicAdapter. setupList wires
 * pull-to-refresh, load-more paging keyed on the last moment's id, and one listLiveData observer
 * that either replaces or appends rows depending on whether a load-more is running. onStop writes
 * the first fully visible index, its pixel offset and the item count to defaultMMKV, and the next
 * setupList reads them back to shape the first query and scroll back once. Taps on item children
 * go to ItemChildClickListener, whose nested callbacks run the menus, confirmations and mutation
 * results; deleting or blacklisting turns off the scroll save.
 */
package com.valdelor.find.dynamic

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.library.dialog.ConfirmDialogFragment
import com.base.library.dialog.showTipDialog
import com.ralrario.base.mvvm.activity.BaseActivity
import com.blankj.utilcode.util.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.graphql.BlacklistMutation as JoinBlacklistMutation
import app.graphql.LikeDynamicMutation as StarMomentMutation
import app.graphql.fragments.DynamicItem as MomentFragment
import com.valdelor.apollo.type.ReportableTypes as ReportableType
import com.valdelor.common.R
import com.valdelor.shares.find.presentation.dynamic.adapter.DynamicItemAdapter as DynamicAdapter
import com.valdelor.common.ui.activity.FilterActivity
import com.valdelor.common.ui.activity.ReportActivity
import com.valdelor.common.util.currentUserId
import com.valdelor.common.util.showUserUnavailable
import com.valdelor.common.util.startCommentList
import com.valdelor.common.util.startCommentRelease
import com.valdelor.common.util.startUserPage
import com.valdelor.common.widget.menu.ListMenuDialogFragment
import com.valdelor.find.databinding.FindActivityDynamicCircleBinding
import com.valdelor.find.dynamic.vm.UserDynamicViewModel
import com.luck.picture.lib.tools.DoubleUtils
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject
import java.util.UUID

@Route(path = "/find/DynamicCircleActivity")
class DynamicCircleActivity : BaseActivity<UserDynamicViewModel, FindActivityDynamicCircleBinding>() {

    /**
     * Null or empty means the list is not scoped to one user; it is passed as id to every query.
     */
    private var userId: String? = null
    /**
     * Set once the saved position has been applied, so later emissions from refresh or paging do
     * not jump back to it.
     */
    private var hasRestoredScroll = false
    /**
     * Cleared after a delete or blacklist and never set back for this instance, so onStop keeps
     * the previously saved position instead of writing the current one.
     */
    private var saveScrollOnStop = true
    private lateinit var mAdapter: DynamicAdapter

    override fun initEventAndData() {
        userId = intent.getStringExtra("idKey")
        val nickname = intent.getStringExtra("nickname")
        // For a user-scoped list the filter button is hidden, and the release button shows only
        // when the scoped user is the current user.
        if (!userId.isNullOrEmpty()) {
            binding.btnFilter.isVisible = false
            binding.btnRelease.isVisible = userId == currentUserId()
        }
        if (!nickname.isNullOrEmpty()) {
            binding.toolbar.title = "${nickname}的动态"
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // A single tap does nothing; only a fast double click, as judged by DoubleUtils, jumps to
        // the top.
        binding.toolbar.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                binding.recyclerView.scrollToPosition(0)
            }
        }

        binding.btnFilter.setOnClickListener {
            FilterActivity.start(this, mViewModel.filterLiveData.value)
        }
        binding.btnRelease.setOnClickListener {
            // Request code 10001 routes the result to the release branch of onActivityResult.
            ARouter.getInstance().build("/find/DynamicReleaseActivity").navigation(this, 10001)
        }

        setupList()
    }

    /**
     * Returns a pair: index 0 holds the first completely visible adapter position, and index 1
     * holds the decorated top of the first scanned child that lies fully between the padded start
     * and the upper bound, or 0 if none is found.
     */
    fun findVisiblePosition(): IntArray {
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        val position = IntArray(2)
        position[0] = lm.findFirstCompletelyVisibleItemPosition()
        val helper =
            OrientationHelper.createOrientationHelper(lm, OrientationHelper.VERTICAL)
        // The adapter item count is used as the bound of the child scan below; with an empty
        // adapter the loop never runs and the offset stays 0.
        val extraLayoutSpace = mAdapter.data.size

        val parentStart = helper.startAfterPadding
        // Upper bound of the scan is a fixed value, not the helper's end padding
        val parentEnd = 16843996
        // The count is never negative, so the step is 1 whenever there are items; the -1 step is
        // chosen only at count 0, where the loop exits at once.
        val traverseFrontToEnd = extraLayoutSpace > 0
        var layoutDirection = if (traverseFrontToEnd) {
            1
        } else {
            -1
        }

        var ci = 0
        val cl = extraLayoutSpace
        while (ci != cl) {
            val child = binding.recyclerView.getChildAt(ci)
            val childStart = helper.getDecoratedStart(child)
            val childEnd = helper.getDecoratedEnd(child)
            // A child must fit completely inside both bounds; with parentStart 0, a child spanning
            // -40..200 is skipped because it starts above the top, while the next one at 200..500
            // matches and 200 becomes the offset.
            if (childStart < parentEnd && childEnd > parentStart && childStart >= parentStart && childEnd <= parentEnd) {
                position[1] = childStart
                return position
            }
            ci += layoutDirection
        }
        return position
    }

    fun setupList() {
        // A missing or malformed "APPConfig" string throws inside the JSONObject constructor and
        // leaves config null, which later makes the viewer tip a no-op.
        val config = try {
            JSONObject(defaultMMKV.decodeString("APPConfig"))
        } catch (e: Exception) {
            null
        }
        mAdapter = DynamicAdapter()
        mAdapter.setOnItemChildClickListener(ItemChildClickListener(config))

        // Pull-to-refresh always reloads from the network first with no cursor.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.queryDynamicCircleList(
                id = userId, fetcher = HttpCachePolicy.NETWORK_FIRST
            )
        }
        // Paging uses the last row's moment id as the cursor; with no rows there is nothing to
        // page from, so the footer is marked as having no more data and closed after 1000 ms.
        binding.refreshLayout.setOnLoadMoreListener {
            if (mAdapter.data.isNotEmpty()) {
                mViewModel.queryDynamicCircleList(
                    id = userId, mAdapter.data.last().moment.id()
                )
            } else {
                it.setNoMoreData(true)
                it.finishLoadMore(1000)
            }
        }
        val lm = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = mAdapter

        // Only the header animation starts here; the actual first query is posted below.
        binding.refreshLayout.autoRefreshAnimationOnly()
        // Keys that were never written decode as 0, so a saved position of index 0 at offset 0 is
        // treated exactly like no saved position.
        val x = defaultMMKV.decodeInt("DynamicCircleActivityX")
        val y = defaultMMKV.decodeInt("DynamicCircleActivityY")
        binding.recyclerView.postDelayed({
            // With nothing saved, a fresh network-first load runs; otherwise the query has no
            // cursor and passes the item count saved in onStop, 15 if that key is absent.
            if (x == 0 && y == 0) {
                mViewModel.queryDynamicCircleList(
                    id = userId, fetcher = HttpCachePolicy.NETWORK_FIRST
                )
            } else {
                mViewModel.queryDynamicCircleList(
                    id = userId,
                    null,
                    defaultMMKV.decodeInt("DynamicCircleTotal", 15)
                )
            }
        }, 10)
        // Rows are built only from entries whose nested moment is non-null; null entries are
        // dropped silently.
        mViewModel.listLiveData.observe(this) { response ->
            binding.tvHint.isVisible = false
            val list = arrayListOf<DynamicAdapter.Item>()
            response.data().data().forEach { data ->
                data?.info()?.moment()?.let { info ->
                    list.add(DynamicAdapter.Item(info))
                }
            }
            // The footer's loading state decides the mode: during load-more the rows are appended,
            // otherwise they replace the whole list.
            if (binding.refreshLayout.isLoading) {
                mAdapter.addData(list)
            } else {
                mAdapter.setList(list)
                if (mAdapter.data.isEmpty()) {
                    // The empty view is created and its text set only the first time an empty
                    // result arrives; later empty results reuse it.
                    if (mAdapter.emptyLayout == null) {
                        mAdapter.setEmptyView(R.layout.common_empty)
                        mAdapter.emptyLayout?.run {
                            findViewById<TextView>(R.id.textView)?.run {
                                text = "暂无相关内容"
                            }
                        }
                    }
                }
            }
            // No-more-data follows the raw response list, counted before nulls were dropped, so a
            // page of only null entries still allows further paging.
            binding.refreshLayout.setNoMoreData(response.data().data().isNullOrEmpty())
            binding.refreshLayout.closeHeaderOrFooter()
            // x and y are captured once in setupList, so the saved position is applied on the
            // first emission only; for example, saved x=30, y=120 scrolls to item 30 with its top
            // 120 px down.
            if (!hasRestoredScroll) {
                if (x != 0 || y != 0) {
                    lm.scrollToPositionWithOffset(x, y)
                    hasRestoredScroll = true
                }
            }
        }
    }

    /**
     * A release result shows the in-progress hint, which stays until the next list emission hides
     * it. If the result carries a "releaseUUID" UUID, that WorkManager job is observed: success
     * changes the hint and reloads, failure changes the hint, and other states are ignored.
     * Without a UUID the list reloads right away.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                binding.tvHint.isVisible = true
                binding.tvHint.text = "你有一条朋友圈正在发送中!"
                val serializableExtra = intent?.getSerializableExtra("releaseUUID")
                if (serializableExtra is UUID) {
                    WorkManager.getInstance(this).getWorkInfoByIdLiveData(serializableExtra)
                        .observe(this) { workInfo ->
                            when (workInfo.state) {
                                WorkInfo.State.SUCCEEDED -> {
                                    "你有一条朋友圈发送成功!".also { binding.tvHint.text = it }
                                    mViewModel.queryDynamicCircleList(id = userId, fetcher = HttpCachePolicy.NETWORK_FIRST)
                                }

                                WorkInfo.State.FAILED -> {
                                    "你有一条朋友圈发布失败!".also { binding.tvHint.text = it }
                                }

                                else -> {
                                }
                            }
                        }
                } else {
                    mViewModel.queryDynamicCircleList(id = userId, fetcher = HttpCachePolicy.NETWORK_FIRST)
                }
            }
        }
        // The filter result is handled only when the returned intent is non-null; the filter is
        // stored before the reload and the list then scrolls back to the top.
        if (null != intent) {
            if (requestCode == 10000) {
                if (resultCode == Activity.RESULT_OK) {
                    mViewModel.filterLiveData.value = intent.getParcelableExtra("filterKey")
                    mViewModel.queryDynamicCircleList(id = userId, fetcher = HttpCachePolicy.NETWORK_FIRST)
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun onDestroy() {
        // The adapter is released before the base class tears the activity down.
        mAdapter.release()
        super.onDestroy()
    }

    override fun onStop() {
        if (saveScrollOnStop) {
            val findVisiblePosition = findVisiblePosition()
            // No completely visible item gives -1, for example with an empty list; it is stored as
            // 0,0, which setupList then reads as no saved position.
            if (findVisiblePosition[0] < 0) {
                findVisiblePosition[0] = 0
                findVisiblePosition[1] = 0
            }
            defaultMMKV.encode("DynamicCircleActivityX", findVisiblePosition[0])
            defaultMMKV.encode("DynamicCircleActivityY", findVisiblePosition[1])
            // The count is saved so the next setupList can pass it with its first query.
            defaultMMKV.encode("DynamicCircleTotal", mAdapter.data.size)
        }
        super.onStop()
    }

    /**
     * config is captured once when setupList builds the listener and is not re-read later.
     */
    inner class ItemChildClickListener(private val config: JSONObject?) : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // position is the tapped adapter position; nested callbacks keep it, so they still
            // refer to the index from tap time.
            val item = mAdapter.data[position] as DynamicAdapter.Item
            val data = item.moment
            val otherUserId = data.user().fragments().info()?.id()
            when (view.id) {
                R.id.avatarImageView, R.id.nameTextView -> {
                    if (otherUserId != null) {
                        startUserPage(otherUserId, data.user().fragments().info()?.avatar()?.url())
                    } else {
                        showUserUnavailable()
                    }
                }

                R.id.viewer -> {
                    // The tip text comes from the "TaTaTips" key; without a parsed config the tap
                    // does nothing.
                    config?.let { jsonObject ->
                        showTipDialog(
                            "提示",
                            JsonUtils.getString(jsonObject, "TaTaTips"),
                            positiveText = "知道了",
                            textAlignment = 0x00800003
                        )
                    }
                }

                R.id.contactImageView -> {
                    // A role other than "Viewer" opens the block/report/cancel menu, while
                    // "Viewer" opens a delete confirmation; the menu needs an AppCompatActivity
                    // context to find a fragment manager.
                    if (data.user().viewerRole() != "Viewer") {
                        if (view.context is AppCompatActivity) {
                            ListMenuDialogFragment.newMenu(
                                -1, listOf("拉黑", "举报", "取消")
                            ).apply {
                                callback = OptionsDialogCallback(data, otherUserId, view)
                            }.show((view.context as AppCompatActivity).supportFragmentManager)
                        }
                    } else {
                        ConfirmDialogFragment.newInstance(
                            ConfirmDialogFragment.Info("提示", "确定要删除该动态？", "删除", "取消")
                        )
                            .apply {
                                callback = DeleteConfirmCallback(adapter, position, data)
                            }.show(this@DynamicCircleActivity.supportFragmentManager)
                    }

                }

                R.id.universalImageView -> {
                    // The selected state flips before the request is sent, and the toast reflects
                    // that new state whatever the server answers; StarResultObserver later
                    // refreshes the row from the response.
                    view.isSelected = view.isSelected.not()
                    mViewModel.likeDynamic(data.id(), view.isSelected)
                        .observe(this@DynamicCircleActivity, StarResultObserver(position))
                    ToastUtils.showShort(if (view.isSelected) "点赞成功" else "取消点赞")
                }

                R.id.stateImageView -> {
                    // If the author id is null, the view still flips but no request or toast
                    // follows. Otherwise every row by the same author is updated with a "follow"
                    // payload, so two posts by one user change together.
                    view.isSelected = view.isSelected.not()
                    otherUserId?.let { id ->
                        mViewModel.followUser(id, view.isSelected)
                        ToastUtils.showShort(if (view.isSelected) "关注成功" else "取消关注")
                        mAdapter.data.forEachIndexed { index, item ->
                            val item = item as DynamicAdapter.Item
                            val followUserId = item.moment.user().fragments().info()?.id()
                            if (followUserId == id) {
                                item.setFollowed(view.isSelected)
                                mAdapter.notifyItemChanged(index, "follow")
                            }
                        }
                    }
                }

                R.id.commentImageView -> {
                    otherUserId?.let { id ->
                        (data.user().fragments().info()?.nickname()).run {
                            startCommentRelease(id, this)
                        }
                    }
                }

                R.id.favoriteImageView -> {
                    // The author id is passed through even when null.
                    startCommentList(otherUserId)
                }
            }
        }

        /**
         * Removes the row at the position captured when the dialog opened, then asks the view
         * model to delete the moment, and stops onStop from saving a position that no longer
         * matches the list.
         */
        inner class DeleteConfirmCallback(
            private val list: BaseQuickAdapter<*, *>, private val position: Int, private val moment: MomentFragment
        ) : (Boolean) -> Unit {
            override fun invoke(confirm: Boolean) {
                if (confirm) {
                    saveScrollOnStop = false
                    list.removeAt(position)
                    mViewModel.deleteDynamic(moment.id())
                }
            }

        }

        /**
         * optionId is the index in the menu list: 0 asks to confirm blacklisting, 1 opens the
         * report screen, and 2 (cancel) matches no branch.
         */
        inner class OptionsDialogCallback(private val moment: MomentFragment, private val otherUserId: String?, private val view: View) :
            (Int) -> Unit {
            override operator fun invoke(optionId: Int) {
                when (optionId) {
                    0 -> {
                        moment.user().fragments().info()?.nickname().run {
                            ConfirmDialogFragment.newInstance(
                                ConfirmDialogFragment.Info("提示", "确定要拉黑${this}?", "拉黑", "取消")
                            ).apply {
                                callback = BlacklistConfirmCallback(otherUserId)
                            }.show(this@DynamicCircleActivity.supportFragmentManager)
                        }
                    }

                    1 -> {
                        moment.user().fragments().info()?.nickname().run {
                            ReportActivity.start(view.context, ReportableType.MOMENT, moment.id(), this)
                        }
                    }
                }

            }

            /**
             * With a null id nothing happens, and saveScrollOnStop is left unchanged.
             */
            inner class BlacklistConfirmCallback(private val blockId: String?) : (Boolean) -> Unit {
                override fun invoke(confirm: Boolean) {
                    if (confirm) {
                        blockId?.let { id ->
                            saveScrollOnStop = false
                            mViewModel.joinBlacklist(id).observe(this@DynamicCircleActivity, JoinBlackObserver(id))
                        }
                    }
                }

                /**
                 * Posts the "JoinBlack" bus event with the target id only when the user id in the
                 * response equals the id that was requested.
                 */
                inner class JoinBlackObserver(private val target: String) : Observer<JoinBlacklistMutation.Data> {
                    override fun onChanged(response: JoinBlacklistMutation.Data) {
                        response.data().info().user()?.id().apply {
                            if (target == this) {
                                BusUtils.post("JoinBlack", target)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Reads the row at the tap-time position and takes the moment from the star result,
         * falling back to the unstar result; if both are null, the !! throws a
         * NullPointerException.
         */
        inner class StarResultObserver(private val position: Int) : Observer<StarMomentMutation.Data> {
            override fun onChanged(response: StarMomentMutation.Data) {
                val item = mAdapter.data[position] as DynamicAdapter.Item
                val info = response.data().star()?.info()?.moment()
                    ?: response.data().unstar()?.info()?.moment()!!
                item.setStarred(info)
                // The "star" payload lets the adapter rebind only the like state of that row.
                mAdapter.notifyItemChanged(position, "star")
            }

        }
    }
}
