/*
 * Shows two ranking lists in a tab pager, creating a fresh RankingListFragment for each page from
 * its position, 0 or 1. An idKey intent extra of 1 moves the pager to the second tab with a smooth
 * scroll. A missing extra reads as 0 and keeps the first tab.
 */
package com.valdelor.find.ranking

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.find.databinding.FindActivityRankingBinding
import app.ext.setupTabLayout
import com.ralrario.base.ui.activity.BaseActivity

@Route(path = "/find/RankingActivity")
class RankingActivity : BaseActivity<FindActivityRankingBinding>() {
    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val titles = arrayOf("魅力榜", "实力榜")
        binding.viewPager2.adapter = object : FragmentStateAdapter(this@RankingActivity) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int) = RankingListFragment.newInstance(position)
        }
        binding.tabLayout.setupTabLayout(binding.viewPager2, titles)
        intent?.let {
            if (it.getIntExtra("idKey", 0) == 1) {
                binding.viewPager2.setCurrentItem(1, true)
            }
        }
    }
}
