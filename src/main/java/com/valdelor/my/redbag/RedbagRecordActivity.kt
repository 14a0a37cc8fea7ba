/*
 * Hosts two RedbagListByTypeFragment pages, of type 0 and type 1, in a ViewPager2.
 * PriceItemFactory wires the tabs, with titles in the same order as the pages. Other screens open
 * it through startRecordActivity.
 */
package com.valdelor.my.redbag

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valdelor.my.databinding.MyActivityRedbagRecordBinding
import com.valdelor.common.utils.PriceItemFactory
import com.ralrario.base.ui.activity.BaseActivity

class RedbagRecordActivity: BaseActivity<MyActivityRedbagRecordBinding>() {

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val fragment = ArrayList<Fragment>()
        fragment.add(RedbagListByTypeFragment.newInstance(0))
        fragment.add(RedbagListByTypeFragment.newInstance(1))

        // getItemCount is fixed at 2 and must match both the fragment list and the title array.
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment = fragment[position]
        }
        PriceItemFactory.setupWithViewPager(
            binding.tabLayout, binding.pager,
            arrayOf("收到的", "我发出的")
        )
    }

    companion object {
        /**
         * With a null context nothing is started and the call returns null.
         */
        fun startRecordActivity(context: Context?) = context?.startActivity(Intent(context, RedbagRecordActivity::class.java))
    }
}
