/*
 * Shows a blacklist as a pull-to-refresh, load-more list where each row can be removed.
 * initEventAndData wires the toolbar, then setupList, then initData. The view model's queryResult
 * feeds ItemAdapter: it appends during load-more and replaces otherwise.
 */
package com.valdelor.my.blacklist

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BusUtils
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.app.common.ext.bindFollowText
import com.app.common.ext.bindUserTags
import com.app.common.ext.isVip
import coil.load
import com.app.common.ext.openRoute
import com.app.common.ext.openUserPage
import app.graphql.BlacklistQuery
import com.valdelor.apollo.type.ApprovalStatus as AccreditStatus
import app.graphql.BlacklistQuery.UserInfo
import com.app.res.ColorIds
import com.app.res.LayoutIds
import com.app.res.ResourceIds
import com.app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.access.prompt.ResourceProvider as AppResources
import com.ralrario.base.mvvm.activity.BaseActivity
import com.valdelor.my.blacklist.vm.BlacklistViewModel
import com.valdelor.my.databinding.MyActivityBlacklistBinding

class BlacklistActivity :
  BaseActivity<BlacklistViewModel, MyActivityBlacklistBinding>() {
  companion object {
    fun start(context: Context?) = context?.startActivity(Intent(context, BlacklistActivity::class.java))
  }

  private val adapter = ItemAdapter()

  fun setupList() {
    binding.refreshLayout.setOnRefreshListener { mViewModel.blacklistQuery(httpCachePolicy = HttpCachePolicy.NETWORK_FIRST) }
    // The last row's id is the cursor for the next page. With no rows there is no cursor, so the
    // footer is marked as having no more data and loading ends without a query.
    binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
      if (adapter.data.isNotEmpty()) {
        mViewModel.blacklistQuery(adapter.data.last().id)
      } else {
        refreshLayout.setNoMoreData(true)
        refreshLayout.finishLoadMore(1000)
      }
    }
    //添加空页面缺省页
    binding.run {
      recyclerView.layoutManager = LinearLayoutManager(this@BlacklistActivity)
      recyclerView.adapter = adapter
      // The empty view is installed only while emptyLayout is null, so later calls keep the
      // existing one.
      if (adapter.data.isEmpty()) {
        if (adapter.emptyLayout == null) {
          adapter.setEmptyView(LayoutIds.emptyView)
          adapter.emptyLayout?.findViewById<TextView>(ViewIds.emptyText)?.text = "暂无相关内容"
        }
      }
    }
  }

  fun initData() {
    mViewModel.queryResult.observe(this) { data ->
      val resultList = data.blackList.edges.mapNotNull<BlacklistQuery.Edge?, UserInfo> { it?.node?.fragments?.userInfo }
      // An in-progress load-more appends the page; any other result, a pull refresh included,
      // replaces the whole list.
      if (binding.refreshLayout.isLoading) adapter.addData(resultList)
      else {
        adapter.setList(resultList)
        //添加空页面缺省页
        if (adapter.data.isEmpty()) {
          if (adapter.emptyLayout == null) {
            adapter.setEmptyView(LayoutIds.emptyView)
            adapter.emptyLayout?.findViewById<TextView>(ViewIds.emptyText)?.text = "暂无相关内容"
          }
        }
      }
      // End of data is judged on the raw edges, so a page holding only null nodes still allows
      // another load-more.
      binding.refreshLayout.setNoMoreData(data.blackList.edges.isNullOrEmpty())
      binding.refreshLayout.closeHeaderOrFooter()
    }
    // Fires the refresh listener from setupList, which issues the first query; that listener
    // exists because setupList runs before this.
    binding.refreshLayout.autoRefresh()
  }

  override fun initEventAndData() {
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    setupList()
    initData()
  }

  private inner class ItemAdapter: BaseQuickAdapter<UserInfo, BaseViewHolder>(LayoutIds.blacklistItem) {
    init {
      addChildClickViewIds(ViewIds.avatar, ViewIds.nickname, ViewIds.followInfo, ViewIds.vipIcon, ViewIds.authBadge, ViewIds.userTags, ViewIds.actionButton)
      // The avatar, nickname, follow info and tags open the user's page; the VIP icon opens the
      // VipCenterActivity route.
      setOnItemChildClickListener { adapter, view, position ->
        val item = data[position]
        when (view.id) {
          ViewIds.avatar, ViewIds.nickname, ViewIds.followInfo, ViewIds.userTags -> {
            openUserPage(item.id)
          }
          ViewIds.vipIcon -> openRoute("/my/VipCenterActivity")
          ViewIds.actionButton -> {
            // The row is removed from the adapter at once, without waiting for the view model's
            // result. Other listeners learn of the removal through the RemoveBlack bus event
            // carrying the user id.
            mViewModel.removeBlacklist(item.id)
            BusUtils.post("RemoveBlack", item.id)
            adapter.removeAt(position)
          }
        }
      }
      setOnItemClickListener { _, _, position ->
        openUserPage(data[position].id)
      }
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
      holder.getView<ImageView>(ViewIds.avatar).load(item.avatar?.url)
      holder.setText(ViewIds.nickname, item.nickName)
      bindFollowText(holder.getView(ViewIds.followInfo), item.followCount, item.fansCount)
      bindUserTags(holder.getView(ViewIds.userTags), item, false)
      holder.getView<ImageView>(ViewIds.actionButton).run {
        setImageResource(ResourceIds.removeIcon)
        setBackgroundResource(ResourceIds.removeBackground)
        imageTintList = ColorStateList.valueOf(AppResources.current()
          .getColor(ColorIds.iconTint)
        )
      }
      // The VIP icon shows only when isVip accepts vipTime as a string. The auth badge shows only
      // for ACCREDITED, so a null auth hides it.
      holder.setGone(ViewIds.vipIcon, !item.vipTime?.toString().isVip())
      holder.setGone(ViewIds.authBadge, item.auth?.status != AccreditStatus.ACCREDITED)
    }
  }

}
