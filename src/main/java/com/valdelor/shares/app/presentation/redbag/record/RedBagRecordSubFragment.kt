/*
 * Shows one tab of a red bag record screen: a summary header above a paged list of red bags. On
 * view ready it reads the tab index from the arguments, wires pull-to-refresh, load-more and the
 * retry view to loadRecords, and observes the RedBagRecordViewModel state. Each state passes
 * through handleUiState, which toggles the progress and error views and, once both the summary and
 * the list exist, hands them to showRecords to fill the header and replace the adapter data.
 * RecordAdapter binds each RecordItem by its itemType and sends taps to navigation and to the
 * shared RedBagViewModel.
 */
package com.valdelor.shares.app.presentation.redbag.record

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.graphql.RedBagRecordQuery
import app.graphql.fragments.RedBagFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import app.ui.fragment.BaseFragment
import app.access.prompt.ResourceProvider
import app.access.prompt.UserPrefs
import app.banner.image.BannerViewHolderProvider
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.redbag.RedBagViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.databinding.AppFragmentRedbagRecordSubBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.kodein.di.instance

class RedBagRecordSubFragment : BaseFragment(R.layout.app_fragment_redbag_record_sub) {
    companion object {
        /**
         * The tab index travels in the arguments under "index"; onFragmentViewReady reads it back
         * and uses 0 when no arguments are set.
         */
        fun newInstance(index: Int) = RedBagRecordSubFragment().apply {
            arguments = Bundle().apply {
                putInt("index", index)
            }
        }
    }

    private val binding by FragmentViewBindingDelegate(AppFragmentRedbagRecordSubBinding::class.java, this)
    private val viewerViewModel: ViewerViewModel by instance()
    private val recordViewModel: RedBagRecordViewModel by instance()
    private val dViewModel: RedBagViewModel by instance()

    /**
     * Selects the header branch in showRecords, and index == 1 becomes the boolean passed to
     * redBagRecordQuery; any other value leaves the header untouched.
     */
    private var index = 0

    /**
     * Kept in a field so one observer instance is registered with liveState.
     */
    private val stateObserver = Observer<RedBagRecordViewModel.ViewState> { handleUiState(it) }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        index = arguments?.getInt("index") ?: 0
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        adapter.loadMoreModule.setOnLoadMoreListener(::onLoadMore)
        binding.error.setClickListener(RetryClickListener())
        observeSafely(recordViewModel.liveState, stateObserver)
        // On a recreated view the state already in the view model is reused: showRecords runs only
        // when both viewerHongbaoCount and redBagRecord are non-null; otherwise shown is null and
        // the first page is queried again.
        if (viewCreatedCount() > 1) {
            // 视图重建时复用已有数据
            val state = recordViewModel.liveState.value
            // shown is Unit only when showRecords ran, so it is null both when the count is
            // missing and when the record list is missing.
            val shown = state?.viewerHongbaoCount?.let { viewerHongbaoCount ->
                binding.progressBar.setHiddenAsInvisible()
                state.redBagRecord?.let {
                    showRecords(viewerHongbaoCount, it, state.redBagRecordNoMoreData)
                }
            }
            if (shown == null) {
                loadRecords(null)
            }
        } else {
            loadRecords(null)
        }
    }

    fun useLazyLoad(): Boolean = false

    /**
     * A null cursor asks for the first page; a non-null one asks for items after that id.
     */
    private fun loadRecords(after: String?) {
        recordViewModel.redBagRecordQuery(after, index == 1)
    }

    private fun onRefresh(ignore: RefreshLayout) {
        loadRecords(null)
    }

    /**
     * Does nothing on an empty list. The cursor is the last item's id, with the password bag id
     * taken before the plain bag id; if neither is present, after is null and the first page is
     * requested again.
     */
    private fun onLoadMore() {
        if (adapter.data.isEmpty()) {
            return
        }
        val after = if (adapter.data.isNotEmpty()) {
            adapter.data.last().data.fragments.pwdRedBagItem?.id
                ?: adapter.data.last().data.fragments.redBagItem?.id
        } else {
            null
        }
        loadRecords(after)
    }

    /**
     * setNewInstance swaps in the whole redBagRecord list each time, so the list shows exactly
     * what the state holds rather than appending a page.
     */
    private fun showRecords(
        viewerHongbaoCount: RedBagRecordQuery.ViewerHongbaoCount,
        redBagRecord: ArrayList<RecordItem>,
        noMoreData: Boolean
    ) {
        // Only index 0 makes tvGood visible and fills it; index 1 leaves tvGood as it is and uses
        // the published counts instead of the collected ones.
        when (index) {
            0 -> {
                binding.tvGood.visibility = View.VISIBLE
                // Builds two-line text: the number on the first line, then a label in 10sp with
                // the secondary text color.
                SpanUtils.with(binding.tvGood).appendLine(viewerHongbaoCount.collectedForMaxCount.toString())
                    .append("手气最佳")
                    .setFontSize(10, true)
                    .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.app_text_cl_3))
                    .create()
                SpanUtils.with(binding.tvGet).appendLine(viewerHongbaoCount.collectedCount.toString())
                    .append("收到的红包")
                    .setFontSize(10, true)
                    .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.app_text_cl_3))
                    .create()
                binding.tv1.text = "我共收到"
                binding.tv2.text = viewerHongbaoCount.collectedTotalCoinCount.toString()
            }
            1 -> {
                SpanUtils.with(binding.tvGet).appendLine(viewerHongbaoCount.publishedCount.toString())
                    .append("共发出红包")
                    .setFontSize(10, true)
                    .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.app_text_cl_3))
                    .create()
                binding.tv1.text = "我共发出"
                binding.tv2.text = viewerHongbaoCount.publishedTotalCoinCount.toString()
            }
        }

        // The avatar comes from the viewer state at the time of this call; a later change to the
        // viewer does not reload it here.
        binding.ivAvatar.load(viewerViewModel.liveState.value?.viewerInfo?.avatar?.url)
        adapter.setNewInstance(redBagRecord)
        // loadMoreEnd stops further load-more calls; loadMoreComplete allows the next scroll to
        // the end to call onLoadMore.
        if (noMoreData) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        // The empty view is inflated only once; the emptyLayout null check stops it from being set
        // again on later states.
        if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
            adapter.setEmptyView(R.layout.app_empty_default)
            adapter.emptyLayout?.findViewById<TextView>(R.id.text)?.text = "暂无相关内容～"
        }
    }

    /**
     * loadingStatus 1 shows the progress bar. The error view shows only for status 2 with no list,
     * so a failed refresh on top of a list keeps the list visible. finishRefresh runs on every
     * state so the pull-to-refresh indicator stops.
     */
    private fun handleUiState(page: RedBagRecordViewModel.ViewState) = with(binding) {
        progressBar.setShownOrGone(page.loadingStatus == 1)
        error.setShownOrGone(page.redBagRecord == null && page.loadingStatus == 2)
        val viewerHongbaoCount = page.viewerHongbaoCount
        val redBagRecord = page.redBagRecord
        if (viewerHongbaoCount != null && redBagRecord != null) {
            showRecords(
                viewerHongbaoCount,
                redBagRecord,
                page.redBagRecordNoMoreData
            )
        }
        refreshLayout.finishRefresh()
    }

    /**
     * Created with the fragment rather than the view, so the same adapter and its data are
     * attached again when the view is rebuilt.
     */
    private val adapter = RecordAdapter()

    inner class RecordAdapter :
        BaseMultiItemQuickAdapter<RecordItem, BaseViewHolder>(),
        LoadMoreModule {
        init {
            // RecordItem.itemType chooses the layout: 0 for the other-record layout and 1 for the
            // self-record layout; convert branches on the same value.
            addItemType(0, R.layout.app_item_redbag_other_record)
            addItemType(1, R.layout.app_item_redbag_self_record)
            addChildClickViewIds(R.id.iv_head)
            // The avatar tap goes to the publisher's user id, with the password bag taken first;
            // when the publisher is not a user, the stored current user id is used.
            setOnItemChildClickListener { _, _, position ->
                val bag = data[position].data.fragments

                val uid = bag.pwdRedBagItem?.publisher?.asUser?.id
                    ?: bag.redBagItem?.publisher?.asUser?.id
                if (uid != null) {
                    recordViewModel.navManager.navigate(RedBagRecordNavigation.redBagDetailFor(uid))
                } else {
                    recordViewModel.navManager.navigate(RedBagRecordNavigation.redBagDetailFor(UserPrefs.getUserId()))
                }
            }
            // Navigates only when a bag id exists, but selectRedBag runs on every tap.
            setOnItemClickListener { _, _, position ->
                val bag = data[position].data.fragments
                val uid = bag.pwdRedBagItem?.id ?: bag.redBagItem?.id
                if (uid != null) {
                    recordViewModel.navManager.navigate(RedBagRecordNavigation.redBagDetail(uid))
                }
                dViewModel.selectRedBag(data[position].data)
            }
            // Load-more fires even when the first page does not fill the screen, and it fires
            // automatically at the end of the list.
            loadMoreModule.run {
                isEnableLoadMoreIfNotFullPage = true
                isAutoLoadMore = true
                loadMoreView = BannerViewHolderProvider()
            }
        }

        override fun convert(holder: BaseViewHolder, item: RecordItem) {
            // When neither fragment is present, the item counts as random.
            val isRandom = item.data.fragments.pwdRedBagItem?.isRandom
                ?: item.data.fragments.redBagItem?.isRandom ?: true
            val isPwd = item.data.fragments.pwdRedBagItem != null
            // Password bags get their own tag whatever isRandom is; the other bags get one of two
            // tags by isRandom.
            holder.setText(
                R.id.tv_tag, if (isPwd) {
                    "令"
                } else {
                    when (isRandom) {
                        true ->
                            "拼"
                        false ->
                            "普"
                    }
                }
            )
            // When both createdAt values are null, the string "null" is what gets formatted.
            holder.setText(
                R.id.tv_time,
                AppHelper.formatDateMinute(
                    (item.data.fragments.pwdRedBagItem?.createdAt
                        ?: item.data.fragments.redBagItem?.createdAt).toString()
                )
            )
            when (item.itemType) {
                0 -> {
                    // Avatar lookup order: password bag user, password bag viewer, plain bag
                    // viewer, plain bag user.
                    val photo = item.data.fragments.pwdRedBagItem?.publisher?.asUser?.avatar?.url
                        ?: item.data.fragments.pwdRedBagItem?.publisher?.asViewer?.avatar?.url
                        ?: (item.data.fragments.redBagItem?.publisher?.asViewer?.avatar?.url
                            ?: item.data.fragments.redBagItem?.publisher?.asUser?.avatar?.url)
                    holder.getView<ImageView>(R.id.iv_head).load(photo) {
                        size(ViewSizeResolver(holder.getView<ImageView>(R.id.iv_head)))
                    }
                    holder.setText(
                        R.id.tv_name,
                        item.data.fragments.pwdRedBagItem?.publisher?.asUser?.username
                            ?: (
                                item.data.fragments.pwdRedBagItem?.publisher?.asViewer?.username
                                    ?: (
                                        item.data.fragments.redBagItem?.publisher?.asViewer?.username
                                            ?: item.data.fragments.redBagItem?.publisher?.asUser?.username
                                        )
                                )
                    )
                    // Only collections whose user is the viewer count, and the last such entry
                    // wins; with none, the text shows 0.
                    var gain = 0
                    // 取当前用户领取到的金币数
                    item.data.fragments.pwdRedBagItem?.collections?.forEach {
                        if (it.fragments.redBagCollect.user.asViewer != null) {
                            gain = it.fragments.redBagCollect.coin
                        }
                    }
                    item.data.fragments.redBagItem?.collections?.forEach {
                        if (it.fragments.redBagCollect.user.asViewer != null) {
                            gain = it.fragments.redBagCollect.coin
                        }
                    }
                    holder.setText(R.id.tv_gain, gain.toString() + "金币")
                }
                else -> {
                    holder.setText(R.id.tv_title, if (isPwd) "口令红包" else if (isRandom) "拼手气红包" else "普通红包")
                    // coin and total default to 1. A random bag shows coin as it is, and any other
                    // bag shows coin × total. For example, coin 5 and total 4 show 20 for a normal
                    // bag and 5 for a random one.
                    val coin = item.data.fragments.pwdRedBagItem?.coin ?: item.data.fragments.redBagItem?.coin ?: 1
                    // receiveCount stays null when neither bag has collections, and it then prints
                    // as "null" in the progress text.
                    val receiveCount = item.data.fragments.pwdRedBagItem?.collections?.size ?: item.data.fragments.redBagItem?.collections?.size
                    val total = item.data.fragments.pwdRedBagItem?.total ?: (item.data.fragments.redBagItem?.total ?: 1)
                    holder.setText(R.id.tv_gain, (if (isRandom) coin else coin * total).toString() + "金币")
                    // For example, 2 of 4 collected shows "2/4个", and 4 of 4 switches to the
                    // finished text.
                    holder.setText(
                        R.id.tv_get,
                        if (receiveCount != total) {
                            "$receiveCount/${total}个"
                        } else {
                            "$total/${total}个 已领完"
                        }
                    )
                }
            }
        }
    }

    inner class RetryClickListener : Function1<View, Unit> {
        override fun invoke(view: View) {
            // refresh2 runs before the first page is queried again.
            recordViewModel.refresh2()
            loadRecords(null)
        }
    }

    /**
     * Pairs a red bag fragment with the item type that BaseMultiItemQuickAdapter uses to choose a
     * layout.
     */
    data class RecordItem(
        val data: RedBagFragment,
        override val itemType: Int
    ) : MultiItemEntity
}
