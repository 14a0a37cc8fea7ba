package com.valdelor.home.user

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.home.databinding.HomeActivityUserAlbumBinding
import com.valdelor.home.user.vm.UserAlbumViewModel

import app.base.core.ui.activity.BaseActivity
import app.main.graphql.fragment.PhotoInfo
import app.main.home.HomeLayoutIds
import app.main.home.HomeViewIds
import app.main.home.adapter.AlbumPhotoAdapter

import g.f.a.b.f_2

@Route(path = "/home/UserAlbumActivity")
class UserAlbumActivity : BaseActivity<UserAlbumViewModel, HomeActivityUserAlbumBinding>() {
    private val adapter = AlbumPhotoAdapter()
    private lateinit var uid: String

    override fun initEventAndData() {
        // Throws NullPointerException if the starter omits "idKey"; every query below needs this
        // uid.
        uid = intent.getStringExtra("idKey")!!
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.title = "${intent.getStringExtra("username") ?: "Ta"}的相册"
        initRefreshAndList()
        initData()

        binding.refreshLayout.s()
        f_2.o(this)
    }

    fun initRefreshAndList() {
        binding.refreshLayout.P {
            mViewModel.othersPhotoQuery(uid)
        }
        binding.refreshLayout.N {
            // With nothing loaded there is no last id to page from, so no query is sent.
            if (adapter.data.isEmpty()) {
                it.a(true)
                it.c(1000)
            } else {
                // The last loaded photo's id is the cursor for the next page.
                mViewModel.othersPhotoQuery(uid, adapter.data.last<PhotoInfo>().id)
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
    }

    fun initData() {
        mViewModel.photos.observe(this) {
            val list = mutableListOf<PhotoInfo>()
            it.result.payload.album?.nodes?.run {
                for (e in this) list.add(e.fragments.photoInfo)
            }
            if (binding.refreshLayout.H()) {
                adapter.addData(list)
            } else {
                adapter.setList(list)
            }
            // Checking emptyLayout keeps the empty view from being set again on every empty
            // result.
            if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
                adapter.setEmptyView(HomeLayoutIds.emptyLayout)
                adapter.emptyLayout?.findViewById<TextView>(HomeViewIds.emptyText)?.text = "暂无相关内容"
            }
            binding.refreshLayout.v()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        f_2.r(this)
    }

    /**
     * Puts the updated photo back at the same index. If no id matches, nothing changes. If several
     * match, only the last is replaced.
     */
    fun onMainListScroll(buyPhoto: PhotoInfo) {
        var position = -1
        adapter.data.forEachIndexed { index, value ->
            if (value.id == buyPhoto.id) {
                position = index
            }
        }
        if (position != -1) {
            adapter.removeAt(position)
            adapter.addData(position, buyPhoto)
        }
    }
}
