package com.valdelor.my.vip

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.MyActivityVipContrastBinding
import com.valdelor.my.vip.vm.VipViewModel
import g.k.a.ViewerVipWaresQuery
import g.k.b.n.withUnit
import g.k.f.LayoutIds
import g.k.f.ViewIds
import g.q.a.g.setStatusBarColor
import g.q.a.g.setToolbar
import g.q.a.h.c.BaseActivity

class VipContrastActivity : BaseActivity<VipViewModel, MyActivityVipContrastBinding>() {

    private val adapter = ContrastAdapter(LayoutIds.itemVipContrast)

    override fun initEventAndData() {
        setStatusBarColor()
        setToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The full ware list is shown, with each row comparing the normal and VIP values.
        mViewModel.queryVipInfo().observe(this) { vipInfoAll ->

            adapter.setList(vipInfoAll.viewerVipWaresList())
        }
    }

    companion object Launcher {
        /**
         * A null context makes this a no-op that returns null instead of throwing.
         */
        fun start(context: Context?) = context?.startActivity(
            Intent(context, VipContrastActivity::class.java)
        )
    }

    private class ContrastAdapter(layoutResId: Int) :
        BaseQuickAdapter<ViewerVipWaresQuery.VipWare, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: ViewerVipWaresQuery.VipWare) {
            holder.setText(
                ViewIds.tvNormalValue,
                withUnit(item.normalValue(), item.unit()?.toString())
            )
            holder.setText(
                ViewIds.tvVipValue,
                withUnit(item.vipValue(), item.unit()?.toString())
            )

            // Both divider lines are hidden only on the last row, so they separate rows without
            // trailing the list. While a holder has no adapter position, the comparison is true
            // and the lines stay visible.
            holder.setVisible(
                ViewIds.lineNormal,
                holder.adapterPosition != data.lastIndex
            )
            holder.setVisible(
                ViewIds.lineVip,
                holder.adapterPosition != data.lastIndex
            )
        }
    }
}
