/*
 * Lists each VIP privilege as a row with two texts, using the same vipInfoQuery() stream that
 * feeds the VIP center grid. Each row fills the privilege's nonDesc and desc templates with its
 * extend value through AppHelper.fillTemplate. Both divider views are hidden on the last row. The
 * Launcher companion's start opens the screen and does nothing when given a null context.
 */
package com.valdelor.my.vip

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.MyActivityVipContrastBinding
import com.valdelor.my.vip.vm.VipViewModel
import app.graphql.VipInfoQuery
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper

class VipContrastActivity : BaseActivity<VipViewModel, MyActivityVipContrastBinding>() {

    private val adapter = ContrastAdapter(R.layout.my_list_item_record)

    override fun initEventAndData() {
        ActivityUtils.setStatusBarColor(this)
        ActivityUtils.initToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        mViewModel.vipInfoQuery().observe(this) { vipInfoAll ->

            adapter.setList(vipInfoAll.vipPrivileges)
        }
    }

    companion object Launcher {
        /**
         * With a null context the safe call skips startActivity and returns null.
         */
        fun start(context: Context?) = context?.startActivity(
            Intent(context, VipContrastActivity::class.java)
        )
    }

    private class ContrastAdapter(layoutResId: Int) :
        BaseQuickAdapter<VipInfoQuery.VipPrivilege, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: VipInfoQuery.VipPrivilege) {
            // extend is turned into a string and shared by both templates, and it is passed as
            // null when absent.
            holder.setText(
                R.id.tvPrimary,
                AppHelper.fillTemplate(item.nonDesc, item.extend?.toString())
            )
            holder.setText(
                R.id.tvSecondary,
                AppHelper.fillTemplate(item.desc, item.extend?.toString())
            )

            // Example: with five privileges lastIndex is 4, so rows 0 to 3 show the divider and
            // row 4 hides it.
            holder.setVisible(
                R.id.bottomLine,
                holder.adapterPosition != data.lastIndex
            )
            // Uses the same test as bottomLine, so the two lines always appear or vanish together.
            holder.setVisible(
                R.id.strokeLockedLine,
                holder.adapterPosition != data.lastIndex
            )
        }
    }
}
