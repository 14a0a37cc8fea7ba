/*
 * Shows the viewer's invitation list: a header with the invited-user count and total coins earned,
 * and a paged list of invitees with avatar, name, city, coin reward, profile info and registration
 * time. The activity wires a pull-to-refresh layout to InvViewModel.invListQuery, and one observer
 * on mViewModel.results either replaces or appends adapter rows depending on whether the layout is
 * loading more. InvListAdapter binds each ViewerInvite row and opens the invitee's home page on
 * tap. The refresh listeners are set before initData calls autoRefresh, since the first query is
 * fired through the refresh listener.
 */
package com.valdelor.my.invitation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.services.core.LatLonPoint
import com.blankj.utilcode.util.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.MyActivityInvListBinding
import com.valdelor.my.invitation.vm.InvViewModel
import com.blankj.utilcode.util.SpanUtils
import app.graphql.InvListQuery as InvitationListQuery
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.ImageLoader
import com.valdelor.shares.app.presentation.dialog.ComShareDialog as InviteDialog
import lib.app.res.ColorIds
import lib.app.res.LayoutIds
import lib.app.res.ViewIds
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.ConvertUtils
import com.ralrario.base.dialog.ConfirmDialog as TipsDialog
import app.access.prompt.ResourceProvider as AppResources
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.valdelor.my.databinding.*

@Route(path = "/my/InvListActivity")
class InvListActivity : BaseActivity<InvViewModel, MyActivityInvListBinding>() {

    private val adapter = InvListAdapter(LayoutIds.itemInvitation)

    class InvListAdapter (@LayoutRes layoutId: Int) :
        BaseQuickAdapter<InvitationListQuery.ViewerInvite,
                BaseViewHolder>(layoutId){

        init {
            // Only invitees that resolve as a user with a non-null id open a home page; taps on
            // any other invitee do nothing.
            setOnItemClickListener { adapter, view, position ->
                data[position].invitee
                    .asUser?.id?.let { AppPrefs.openUserHome(it) }
            }
        }

        // Every view is written in both branches because view holders are reused; skipping one
        // would leave a previous row's value on screen.
        override fun convert(holder: BaseViewHolder, item: InvitationListQuery.ViewerInvite) {
            item.invitee.asUser?.let {
                ImageLoader.loadImage(
                    holder.getView<ImageView>(ViewIds.ivAvatar),
                    it.avatar?.url,
                )
                holder.setText(ViewIds.tvName, it.username)
                // The city is looked up asynchronously from the invitee's coordinates and set when
                // the reverse-geocode callback runs; with no point the city is cleared right away.
                it.point?.let { userLatLonData ->
                    val latLonPoint = LatLonPoint(userLatLonData.latitude.toDouble(), userLatLonData.longitude.toDouble())
                    DistrictLoader.regeocode(
                        context,
                        latLonPoint
                    ) { regeocodeResult ->
                        holder.setText(ViewIds.tvCity, regeocodeResult?.regeocodeAddress?.city)
                    }
                } ?: holder.setText(ViewIds.tvCity, "")
                holder.setText(ViewIds.tvCoin, "+${item.coin}")
                // The age string from ContentUtils.getAge goes through toIntOrNull, so a result
                // that is not a number passes null as the age.
                ContentUtils.bindUserInfo(holder.getView(ViewIds.tvInfo), it.gender, ContentUtils.getAge(it.birthday?.toString()).toIntOrNull())
                val time = it.registedAt
                holder.setText(ViewIds.tvTime, "${ContentUtils.formatTime(time?.toString())}")
            } ?: run {
                ImageLoader.loadImage(holder.getView<ImageView>(ViewIds.ivAvatar), null)
                holder.setText(ViewIds.tvName, "")
                holder.setText(ViewIds.tvCity, "")
                holder.setText(ViewIds.tvCoin, "")
                holder.setText(ViewIds.tvInfo, "")
                holder.setText(ViewIds.tvTime, "")
            }
        }
    }

    fun initRecyclerView() {
        binding.refreshLayout.setOnRefreshListener {
            // A pull-down reloads from the start with NETWORK_FIRST, preferring fresh server data
            // over the HTTP cache.
            mViewModel.invListQuery(httpCachePolicy = HttpCachePolicy.NETWORK_FIRST)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more passes the number of rows already shown, so with 20 rows on screen the
            // next request is made with 20.
            mViewModel.invListQuery(adapter.data.size)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this@InvListActivity)
        binding.recyclerView.adapter = adapter
    }

    fun initData() {
        mViewModel.results.observe(this, Observer { data ->
            SpanUtils.with(binding.countView).append("")
                .append(data.viewerInvitedUsersCount?.toString() ?: "0").setFontSize(30, true)
                .setForegroundColor(AppResources.getInstance().getColor(ColorIds.primary))
                .append("").create()

            binding.tvAllCoin.setText(data.viewerInvitedGiveCoin?.toString() ?: "0")

            // The same observer serves refresh and load-more; isLoading tells them apart, so a
            // load-more page is appended while any other result replaces the whole list.
            if (binding.refreshLayout.isLoading) {
                val loadData = data.viewerInvites
                adapter.addData(loadData)
            } else {
                adapter.setList(data.viewerInvites)
                if (adapter.data.isEmpty()) {
                    // The empty view is built and styled only once; later empty results reuse the
                    // existing layout.
                    if (adapter.emptyLayout == null) {
                        adapter.setEmptyView(LayoutIds.layoutEmpty)
                        adapter.emptyLayout?.let { emptyLayout ->
                            val textView = emptyLayout.findViewById<TextView>(ViewIds.tvEmpty)
                            textView?.setText("暂无相关内容")
                            val iconView = emptyLayout.findViewById<View>(ViewIds.ivEmpty)
                            iconView?.let { imageView ->
                                val layoutParams = imageView.layoutParams
                                layoutParams?.let { params ->
                                    val imageParams = imageView.layoutParams
                                    imageParams.width = params.width
                                    // The empty image keeps its current width and gets a fixed
                                    // 280dp height.
                                    imageParams.height = ConvertUtils.dp2px(280f)
                                    imageView.layoutParams = imageParams
                                }
                            }
                        }
                    }
                }
            }

            // A null or empty page marks the list as having no more data, which stops further
            // load-more requests; a page with any rows keeps paging open.
            binding.refreshLayout.setNoMoreData(!(data.viewerInvites?.isNotEmpty() == true))
            // Ends whichever header or footer animation is running, so it covers both refresh and
            // load-more results.
            binding.refreshLayout.closeHeaderOrFooter()
        })
        // Starts the first load by triggering the refresh listener set in initRecyclerView, which
        // queries with NETWORK_FIRST.
        binding.refreshLayout.autoRefresh()
    }

    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.initToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.titleView.setOnClickListener {
            // The explanation text is read from the JSON string stored under APPConfig in MMKV,
            // taking its invitationTips field.
            val dialog = TipsDialog.newInstance(
                TipsDialog.Params(
                    "推荐有礼说明",
                    JsonUtils.getString(defaultMMKV.decodeString("APPConfig"), "invitationTips"),
                    ""
                )
            )
            dialog.show(supportFragmentManager)
        }
        binding.actionButton.setOnClickListener {
            val inviteDialog = InviteDialog.newInstance("")
            inviteDialog.showDialog(supportFragmentManager)
        }

        initRecyclerView()
        initData()
    }
}
