/*
 * Runs a search screen that shows saved search history and hot-word tags, then swaps them for a
 * result list once a search runs. A search starts from the keyboard's search or Enter key, or from
 * a tapped tag. In either case `keyword` is set and `loadData` sends it, with an optional cursor,
 * to `SearchViewModel.searchUserList`. Results come back through `liveState` into `renderState`.
 * History is kept in MMKV as one string joined by "|sep|", newest first. Clearing the text field
 * brings back the tag panels.
 */
package com.valdelor.shares.home.presentation.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.access.prompt.ResourceProvider
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import com.google.android.material.internal.FlowLayout
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.databinding.HomeFragmentSearchBinding
import com.valdelor.shares.home.presentation.home.sub.feed.HomeItemAdapter
import com.tencent.mmkv.MMKV
import org.kodein.di.generic.instance

class SearchFragment : BaseFragment(R.layout.home_fragment_search) {
    private val binding by FragmentViewBindingDelegate(HomeFragmentSearchBinding::class.java, this)
    private val viewModel: SearchViewModel by instance()
    /**
     * Kept as a field so that one observer instance is registered, and every state update goes to
     * renderState.
     */
    private val stateObserver = Observer<SearchViewModel.ViewState> { state -> renderState(state) }

    /**
     * Lazy, so it is built on first use; both loadData (for its cursor) and renderState (for its
     * data) read this one instance.
     */
    private val adapter: HomeItemAdapter by lazy {
        HomeItemAdapter(viewModel.navManager, childFragmentManager)
    }

    private val mmkv: MMKV? by lazy {
        MMKV.defaultMMKV()
    }

    /**
     * Last searched term. It stays null until the first search or tag tap, and clearing the text
     * field does not reset it.
     */
    private var keyword: String? = null

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        observeSafely(viewModel.liveState, stateObserver)

        binding.toolbar.setNavigationOnClickListener { onBack() }

        initSearch()
        initRecyclerView()
        viewModel.refresh()

        // Posting defers the focus request until the root view has been attached and laid out.
        binding.root.post { focusSearch() }
    }

    private fun initRecyclerView() {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore() }

        // A stored "HomeItemType" of 0, or no stored value, gives a two-column grid; any other
        // value gives a single-column list.
        binding.recyclerView.layoutManager =
            if ((MMKV.defaultMMKV()?.decodeInt("HomeItemType", 0) ?: 0) == 0) GridLayoutManager(binding.recyclerView.context, 2) else LinearLayoutManager(
                binding.recyclerView.context
            )
        binding.recyclerView.adapter = adapter
    }

    private fun onRefresh() {
        loadData()
    }

    private fun onLoadMore() {
        loadData(loadMore = true)
    }

    private fun initSearch() {
        binding.btnSearchClear.setClickListener {
            binding.etSearch.text?.clear()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { // 监听文本变化前

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { // 监听文本变化中

            }

            override fun afterTextChanged(editable: Editable?) { // 监听文本变化后
                // A null editable gives a null length rather than 0, so the clear button is shown
                // in that case too.
                binding.btnSearchClear.visibility = if (editable?.length == 0) View.INVISIBLE else View.VISIBLE
                // Only the result list is hidden here; the adapter keeps its old items.
                if (editable?.length == 0) {
                    binding.refreshLayout.visibility = View.GONE
                    binding.searchLayout.isVisible = true
                }
            }
        })
        binding.etSearch.setOnEditorActionListener { view, actionId, event -> onEditorAction(view, actionId, event) }

        binding.btnClearHis.setClickListener {
            // Passing null makes the size 0, which hides the clear button and tv2.
            mmkv?.removeValueForKey("HomeSearchHis")
            renderHistoryTags(binding.flowLayoutHis, null)
        }

        // With nothing stored, the default "" splits into [""]; renderHistoryTags treats a list
        // whose first entry is empty as no history.
        renderHistoryTags(binding.flowLayoutHis, mmkv?.decodeString("HomeSearchHis", "")?.split("|sep|"))
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Either an IME search action or any Enter key event counts as a search; returning true
        // consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {

            keyword = binding.etSearch.text?.toString()

            // An empty field still consumes the action but neither saves nor searches.
            if (!keyword.isNullOrEmpty()) {
                // 去掉历史中与当前关键字相同的条目，再放到最前面
                val oldHis = mmkv?.decodeString("HomeSearchHis", "")
                    ?.split("|sep|")?.filter { it != keyword }?.joinToString("|sep|")
                // Example: stored "b|sep|a" and keyword "a" give oldHis "b" and newHis "a|sep|b".
                // With no history, oldHis is "", so the result is "a|sep|" with a trailing empty
                // entry, which rendering skips. The stored string is not capped in length.
                val newHis = "${keyword}|sep|${oldHis}"
                mmkv?.encode(
                    "HomeSearchHis",
                    newHis
                )
                renderHistoryTags(binding.flowLayoutHis, newHis.split("|sep|"))

                // No cursor is passed, so this starts a fresh result list.
                loadData()
            }

            return true
        }
        return false
    }

    private fun onBack() {
        viewModel.navManager.popBackStack()
    }

    private fun focusSearch() {
        binding.etSearch.isFocusable = true
        binding.etSearch.isFocusableInTouchMode = true
        binding.etSearch.requestFocus()
    }

    private fun loadData(loadMore: Boolean = false) {
        viewModel.searchUserList(
            if (loadMore) {
                // Load-more passes the last listed item's user id as the cursor. It is null when
                // the list is empty, the same as a refresh.
                adapter.data.lastOrNull()?.userItem?.id
            } else {
                null
            }, keyword
        )
    }

    //渲染
    private fun renderHistoryTags(layout: FlowLayout, list: List<String>?) {
        layout.removeAllViews()

        val size = list?.size ?: 0

        list?.forEachIndexed { i, tag ->
            if (size < 22 || (size >= 22 && i < 20)) { // 超过22条时只显示前20条
                if (tag.isEmpty()) return@forEachIndexed

                val colorStateList = ResourceProvider.getInstance().getColorStateList(R.color.colorChip2)

                layout.addView(AppCompatTextView(binding.root.context).apply {
                    text = tag
                    setPadding(50, 10, 50, 10)
                    setBackgroundResource(R.drawable.home_layout_dark1)
                    backgroundTintList = colorStateList
                    setTextColor(colorStateList)

                    // A tapped tag searches directly; it is not moved to the front of the saved
                    // history.
                    setClickListener {
                        keyword = tag
                        binding.etSearch.setText(tag)
                        binding.etSearch.setSelection(tag.length)
                        loadData()
                    }
                })
            }
        }

        // 没有历史记录时隐藏 btnClearHis 和 tv2
        if (layout == binding.flowLayoutHis && (size == 0 || list?.getOrNull(0)?.isEmpty() == true)) {
            // Hidden when there are no entries or the first entry is empty, as with the split of
            // an unstored "".
            binding.btnClearHis.setHiddenAsInvisible()
            binding.tv2.setHiddenAsInvisible()
        } else if (layout == binding.flowLayoutHis) {
            binding.btnClearHis.isVisible = true
            binding.tv2.isVisible = true
        }

        // 没有热搜时隐藏 tv1
        if (layout == binding.flowLayoutHot) {
            // Only the hot-word layout controls tv1; history calls skip this.
            binding.tv1.setShownOrGone(size > 0)
        }
    }

    private fun renderState(state: SearchViewModel.ViewState) {
        // Updates loadingDialog visibility.
        if (state.loadingStatus == 1) {
            // A status of 1 shows the dialog and 0 hides it; any other value leaves the dialog as
            // it is.
            LoadingDialogManager.showInFragment(this)
        } else if (state.loadingStatus == 0) {
            LoadingDialogManager.hide()
        }

        // A null hotWords leaves the tags already rendered in place.
        if (state.hotWords != null) {
            renderHistoryTags(binding.flowLayoutHot, state.hotWords?.search?.keywords)
        }
        // Runs on every state after the call above, so it decides tv1's visibility last and hides
        // it whenever hotWords is null.
        binding.tv1.setShownOrGone(state.hotWords != null && state.hotWords?.search?.keywords?.isNotEmpty() == true)

        // to handle list
        state.userList?.let { list ->
            binding.refreshLayout.visibility = View.VISIBLE
            // Any non-null userList, even an empty one, switches from the tag panels to the
            // results.
            binding.searchLayout.isVisible = false
            adapter.setList(list)
            // 如果没有数据 增加空白页面
            if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
                // Set only while no empty layout exists, so later empty results reuse the view
                // already inflated.
                adapter.setEmptyView(R.layout.empty)
                val view = adapter.emptyLayout
                view?.apply {
                    val tv = view.findViewById<TextView>(R.id.tv)
                    tv?.text = "暂无相关内容"
                }
            }
            // closeHeaderOrFooter ends whichever refresh or load-more animation is running once
            // the data is in.
            binding.refreshLayout.setNoMoreData(state.noMoreData)
            binding.refreshLayout.closeHeaderOrFooter()
        }
    }

    companion object
}
