/*
 * Runs a search screen for home users. A keyword comes from the edit box or from a tapped tag, and
 * it is kept in the keyword field. loadSearch sends that keyword, plus a cursor when paging, to
 * MainViewModel.queryHomeUsers. The results arrive through mViewModel.users and are shown in a
 * two-column grid. Typed searches go to the front of a history string saved in MMKV under
 * "HomeSearchHis", with each entry ending in "|sep|". Hot words from queryHotWords fill a second
 * tag layout. Emptying the edit box switches the screen back from the results to the history and
 * hot-word layout.
 */
package com.valdelor.home.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.base.core.activity.mvvm.BaseActivity
import app.base.core.res.AppResources
import app.base.core.ui.ActivityUtils
import app.feature.api.fragment.HomeUser
import app.feature.home.HomeColors
import app.feature.home.HomeDrawables
import app.feature.home.HomeLayoutIds
import app.feature.home.HomeViewIds
import app.feature.home.adapter.HomeUserAdapter
import com.google.android.material.internal.FlowLayout
import com.valdelor.common.main.vm.MainViewModel
import com.valdelor.home.databinding.HomeActivitySearchBinding
import g.f.a.b.r

class HomeSearchActivity : BaseActivity<MainViewModel, HomeActivitySearchBinding>() {

    /**
     * Shared by the editor action, the tag clicks and loadSearch, so paging reuses the last
     * keyword that was searched.
     */
    private var keyword: String? = null
    /**
     * Set only in initResultList, and loadSearch reads it, so loadSearch must not run before
     * initResultList.
     */
    private lateinit var mAdapter: HomeUserAdapter

    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.initToolbar(this, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { finish() }
        initSearchView()
        initResultList()

        // Posted so the focus request runs after the root view has been laid out.
        binding.root.post {
            binding.etSearch.isFocusable = true
            binding.etSearch.isFocusableInTouchMode = true
            binding.etSearch.requestFocus()
            r.k(binding.etSearch)
        }
    }

    private fun initResultList() {
        mAdapter = HomeUserAdapter()
        binding.refreshLayout.P { loadSearch() }
        binding.refreshLayout.N { loadSearch(true) }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = mAdapter

        mViewModel.users.g(this) {
            hideLoading()

            binding.refreshLayout.visibility = View.VISIBLE
            binding.searchLayout.visibility = View.GONE

            val list = arrayListOf<HomeUser>()

            // Nodes whose fragment or homeUser is null are skipped, so list can be shorter than
            // the nodes returned.
            it.users().nodes().forEach { item ->
                val user = item?.fragments()?.homeUser()
                if (user != null) {
                    list.add(user)
                }

            }

            if (binding.refreshLayout.H()){
                mAdapter.addData(list)
            }else {
                mAdapter.setList(list)

                // The empty view and its text are set up only the first time a non-appending
                // result is empty, and that view is reused afterwards.
                if (mAdapter.data.isEmpty()) {

                    if (mAdapter.emptyLayout == null) {
                        mAdapter.setEmptyView(HomeLayoutIds.emptyView)
                        mAdapter.emptyLayout?.findViewById<TextView>(HomeViewIds.emptyText)?.text = "暂无相关内容"
                    }
                }
            }

            binding.refreshLayout.a(list.isEmpty())
            binding.refreshLayout.v()

        }

    }

    private fun initSearchView() {

        binding.btnSearchClear.setOnClickListener {
            binding.etSearch.text?.clear()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.btnSearchClear.visibility =
                    if (editable != null && editable.isEmpty()) View.INVISIBLE else View.VISIBLE

                if (editable != null && editable.isEmpty()){
                    binding.refreshLayout.visibility = View.GONE
                    binding.searchLayout.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        binding.etSearch.setOnEditorActionListener OnEditorActionListener@{ _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {

                // 进行搜索操作的方法
                keyword = binding.etSearch.text?.toString()

                // Returning true still consumes the key even though nothing is searched.
                if (keyword.isNullOrEmpty()) return@OnEditorActionListener true

                val keyword = "$keyword|sep|"

                var oldSearch = defaultMMKV.decodeString("HomeSearchHis", "")

                // Older entries equal to the new one are dropped before it is placed at the front.
                // For example, searching b with history "a|sep|b|sep|" gives "b|sep|a|sep|".
                oldSearch = keyword + oldSearch.split("|sep|")
                    .filter { it.isNotEmpty() && "$it|sep|" != keyword }
                    .joinToString("") { "$it|sep|" }

                defaultMMKV.encode("HomeSearchHis", oldSearch)

                // Splitting a string that ends in "|sep|" leaves a trailing empty item, and
                // fillTags skips it.
                fillTags(binding.flowLayoutHis, oldSearch.split("|sep|"))

                showLoading()
                loadSearch()
                return@OnEditorActionListener true
            }

            return@OnEditorActionListener false
        }

        binding.cancelText.setOnClickListener {
            defaultMMKV.remove("HomeSearchHis")
            fillTags(binding.flowLayoutHis, null)
        }

        // With no saved history the default is an empty string, which splits into one empty item,
        // so no tags are shown.
        val history = defaultMMKV.decodeString("HomeSearchHis", "")
        fillTags(binding.flowLayoutHis, history.split("|sep|"))

        mViewModel.queryHotWords()
            .g(this) {
                fillTags(binding.flowLayoutHot, it.hotWords().words())
            }
    }

    fun loadSearch(more: Boolean = false) {

        var cursor: String? = null
        // The next page starts after the cursor of the last loaded user. If the list is empty, the
        // search starts from the beginning even when more is true.
        if (more && !mAdapter.data.isNullOrEmpty()) {
            cursor = (mAdapter.data.last())!!.cursor()
        }

        mViewModel.queryHomeUsers(cursor = cursor, keyword = keyword)

    }

    private fun fillTags(layout: FlowLayout, tags: List<String>?) {
        layout.removeAllViews()

        val tagSize = tags?.size ?: 0
        tags?.forEachIndexed { s, it ->
            if (tagSize >= 22 && s >= 20) return@forEachIndexed

            if (!it.isNotEmpty()) return@forEachIndexed

            val color = AppResources.getInstance().getColorStateList(HomeColors.tagColor)

            val tagView = TextView(this)
            tagView.text = it
            tagView.setPadding(50, 10, 50, 10)
            tagView.setBackgroundResource(HomeDrawables.tagBackground)
            tagView.backgroundTintList = color
            tagView.setTextColor(color)

            tagView.setOnClickListener { _ ->
                keyword = it
                // setText runs afterTextChanged, and because the text is non-empty the clear
                // button becomes visible.
                binding.etSearch.setText(it)
                showLoading()
                loadSearch()
            }

            layout.addView(tagView)
        }

    }

    companion object {

        /**
         * Returns null and starts nothing when context is null.
         */
        fun start(context: Context?) = context?.let {
            context.startActivity(Intent(context, HomeSearchActivity::class.java))
        }
    }
}
