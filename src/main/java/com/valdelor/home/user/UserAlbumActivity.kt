/*
 * Shows another user's photos in a four-column grid with pull-to-refresh and load-more paging.
 * Setup reads the user id, wires the refresh listeners and adapter, starts observing the view
 * model's photo LiveData, and then triggers a refresh. Refresh asks for the first page. Load-more
 * passes the last shown photo's id as a cursor, and the observer then appends rather than
 * replaces. The activity is registered with BusUtils until onDestroy.
 */
package com.valdelor.home.user

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.home.databinding.HomeActivityUserAlbumBinding
import com.valdelor.home.user.vm.UserAlbumViewModel

import com.ralrario.base.mvvm.activity.BaseActivity
import app.graphql.fragments.UserPhoto
import com.valdelor.home.R
import com.valdelor.shares.home.presentation.album.AlbumAdapter

import com.blankj.utilcode.util.BusUtils

@Route(path = "/home/UserAlbumActivity")
class UserAlbumActivity : BaseActivity<UserAlbumViewModel, HomeActivityUserAlbumBinding>() {
    private val adapter = AlbumAdapter()
    private lateinit var uid: String

    override fun initEventAndData() {
        // The idKey extra is required; if it is missing this throws before any query is made.
        uid = intent.getStringExtra("idKey")!!
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.title = "${intent.getStringExtra("username") ?: "Ta"}的相册"
        initRefreshAndList()
        initData()

        // This comes after the listeners and observer are set, so the automatic refresh runs the
        // query and its result is shown.
        binding.refreshLayout.autoRefresh()
        BusUtils.register(this)
    }

    fun initRefreshAndList() {
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.othersPhotoQuery(uid)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // An empty list gives no cursor, so load-more stops at once and is marked as having no
            // more data.
            if (adapter.data.isEmpty()) {
                it.setNoMoreData(true)
                it.finishLoadMore(1000)
            } else {
                mViewModel.othersPhotoQuery(uid, adapter.data.last<UserPhoto>().id)
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
    }

    fun initData() {
        mViewModel.photos.observe(this) {
            val list = mutableListOf<UserPhoto>()
            it.user.findUnique.asUser?.photos?.run {
                for (e in this) list.add(e.fragments.userPhoto)
            }
            // A load-more in progress means the result is the next page and is appended; otherwise
            // it replaces the list.
            if (binding.refreshLayout.isLoading) {
                adapter.addData(list)
            } else {
                adapter.setList(list)
            }
            // The empty view is created only once and reused on later empty results.
            if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
                adapter.setEmptyView(R.layout.view_empty)
                adapter.emptyLayout?.findViewById<TextView>(R.id.emptyView)?.text = "暂无相关内容"
            }
            binding.refreshLayout.closeHeaderOrFooter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    fun onMainListScroll(buyPhoto: UserPhoto) {
        var position = -1
        // If ids repeat, the last matching index wins.
        adapter.data.forEachIndexed { index, value ->
            if (value.id == buyPhoto.id) {
                position = index
            }
        }
        if (position != -1) {
            // Removing and re-adding at the same index swaps the photo in place without moving the
            // others.
            adapter.removeAt(position)
            adapter.addData(position, buyPhoto)
        }
    }
}
