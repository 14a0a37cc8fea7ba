package com.valdelor.my.vip

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.MyActivityVipCenterBinding
import com.valdelor.my.vip.vm.VipViewModel
import androidx.recyclerview.widget.GridLayoutManager
import g.f.a.b.f_2
import g.k.a.ViewerVipWaresQuery
import g.k.b.n.getTimeInMillis
import g.k.b.n.getTimeToNormalString
import g.k.b.n.loadAvatar
import g.k.b.n.loadImage
import g.k.f.LayoutIds
import g.k.f.ViewIds
import g.k.f.m.VipPayDialogFragment
import g.q.a.g.setStatusBarColor
import g.q.a.g.setToolbar
import g.q.a.h.c.BaseActivity

@Route(path = "/my/VipCenterActivity")
class VipCenterActivity : BaseActivity<VipViewModel, MyActivityVipCenterBinding>() {

    private val adapter = VipAdapter(LayoutIds.itemVipWare)

    override fun initEventAndData() {
        setStatusBarColor()
        setToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.textTitle.setOnClickListener {
            VipContrastActivity.start(this)
        }
        // Wares are laid out four per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        binding.btnSubmit.setOnClickListener {
            // The dialog receives the button's current label, which pushVipInfo sets to either the
            // open or the renew text.
            VipPayDialogFragment.newInstance(binding.btnSubmit.text?.toString()).show(supportFragmentManager)
        }
        mViewModel.getVipInfo().observe(this) { vipInfo ->
            val viewer = vipInfo.viewer()
            binding.avatar.loadAvatar(viewer.avatar()?.url())
            binding.tvName.text = viewer.name()
            // A missing expiry stays null here and selects the "not yet VIP" branch.
            pushVipInfo(viewer.expiredAt()?.toString())
        }
        mViewModel.queryVipInfo().observe(this) { vipInfoAll ->
            adapter.setList(vipInfoAll.viewerVipWaresList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Viewer info is fetched again on every resume, not just once. The result goes into the
        // LiveData returned by getVipInfo().
        mViewModel.myViewerQuery(g.d.a.i.u.a.b.d, mViewModel.getVipInfo())
    }

    /**
     * There are three states. A null expiry means not yet a member. An expiry more than five
     * seconds past means expired. Anything else means active, and only that state shows the VIP
     * flag.
     */
    private fun pushVipInfo(expiredAt: String?) {
        if (expiredAt == null) {
            binding.tvInfo.text = "尚未开通VIP"
            // INVISIBLE keeps the flag's space in the layout, so the header does not shift between
            // states.
            binding.tvVipFlag.visibility = View.INVISIBLE
            binding.btnSubmit.text = "开通会员"
        } else {
            val timeInMillis = expiredAt.getTimeInMillis()
            val timeToNormalString = expiredAt.getTimeToNormalString()

            // Counts as expired once the expiry time lies more than five seconds in the past
            if (System.currentTimeMillis() - timeInMillis > 1000 * 5) {
                binding.tvInfo.text = "$timeToNormalString 已过期"
                binding.tvVipFlag.visibility = View.INVISIBLE
                binding.btnSubmit.text = "续费会员"
            } else {
                f_2.i("ViewerInfoRefresh", true)
                binding.tvInfo.text = "$timeToNormalString 到期"
                binding.tvVipFlag.visibility = View.VISIBLE
                binding.btnSubmit.text = "续费会员"
            }
        }


    }

    private class VipAdapter(layoutResId: Int) :
        BaseQuickAdapter<ViewerVipWaresQuery.VipWare, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: ViewerVipWaresQuery.VipWare) {
            holder.setText(ViewIds.tvWareName, item.name())
            holder.getView<ImageView>(ViewIds.ivWareIcon).loadImage(item.icon().url())
        }

    }
}
