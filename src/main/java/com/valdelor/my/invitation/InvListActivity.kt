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
import g.f.a.b.e0
import lib.app.api.InvitationListQuery
import lib.app.common.util.AppPrefs
import lib.app.common.util.ContentUtils
import lib.app.common.util.DistrictLoader
import lib.app.common.util.ImageLoader
import lib.app.common.widget.dialog.InviteDialog
import lib.app.res.ColorIds
import lib.app.res.LayoutIds
import lib.app.res.ViewIds
import lib.base.core.bar.applyImmersiveStatusBar
import lib.base.core.bar.fitStatusBar
import lib.base.core.popup.TipsDialog
import lib.base.core.res.AppResources
import lib.base.core.ui.activity.BaseActivity

@Route(path = "/my/InvListActivity")
class InvListActivity : BaseActivity<InvViewModel, MyActivityInvListBinding>() {

    private val adapter = InvListAdapter(LayoutIds.itemInvitation)

    class InvListAdapter (@LayoutRes layoutId: Int) :
        BaseQuickAdapter<InvitationListQuery.Invitation,
                BaseViewHolder>(layoutId){

        init {
            setOnItemClickListener { adapter, view, position ->
                data[position].invitee()
                    .user()?.id()?.let { AppPrefs.openUserHome(it) }
            }
        }

        override fun convert(holder: BaseViewHolder, item: InvitationListQuery.Invitation) {
            item.invitee().user()?.let {
                ImageLoader.loadImage(
                    holder.getView<ImageView>(ViewIds.ivAvatar),
                    it.avatar()?.url(),
                )
                holder.setText(ViewIds.tvName, it.nickname())
                it.location()?.let { userLatLonData ->
                    val latLonPoint = LatLonPoint(userLatLonData.latitude().toDouble(), userLatLonData.longitude().toDouble())
                    DistrictLoader.regeocode(
                        context,
                        latLonPoint
                    ) { regeocodeResult ->
                        holder.setText(ViewIds.tvCity, regeocodeResult?.regeocodeAddress?.city)
                    }
                }
                holder.setText(ViewIds.tvCoin, "+${item.coin()}")
                ContentUtils.bindUserInfo(holder.getView(ViewIds.tvInfo), it.gender(), it.age())
                val time = it.createdAt()
                holder.setText(ViewIds.tvTime, "${ContentUtils.formatTime(time?.toString())}")
            }
        }
    }

    fun initRecyclerView() {
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.invListQuery(cachePolicy = g.d.a.i.u.a.b.d)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            mViewModel.invListQuery(adapter.data.size)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this@InvListActivity)
        binding.recyclerView.adapter = adapter
    }

    fun initData() {
        mViewModel.results.observe(this, Observer { data ->
            e0.r(binding.countView).a("")
                .a(data.inviteCount()?.toString() ?: "0").m(30, true)
                .n(AppResources.getInstance().getColor(ColorIds.primary))
                .a("").i()

            binding.tvAllCoin.setText(data.coinTotal()?.toString() ?: "0")

            if (binding.refreshLayout.H()) {
                val loadData = data.invitations()
                adapter.addData(loadData)
            } else {
                adapter.setList(data.invitations())
                if (adapter.data.isEmpty()) {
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
                                    imageParams.height = g.f.a.b.b.i(280f)
                                    imageView.layoutParams = imageParams
                                }
                            }
                        }
                    }
                }
            }

            binding.refreshLayout.a(!(data.invitations()?.isNotEmpty() == true))
            binding.refreshLayout.v()
        })
        binding.refreshLayout.s()
    }

    override fun initEventAndData() {
        applyImmersiveStatusBar()
        fitStatusBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.titleView.setOnClickListener {
            val dialog = TipsDialog.newInstance(
                TipsDialog.Config(
                    "推荐有礼说明",
                    JsonUtils.getString(defaultMMKV.j("APPConfig"), "invitationTips"),
                    ""
                )
            )
            dialog.show(supportFragmentManager)
        }
        binding.actionButton.setOnClickListener {
            val inviteDialog = InviteDialog.newInstance("")
            inviteDialog.show(supportFragmentManager)
        }

        initRecyclerView()
        initData()
    }
}
