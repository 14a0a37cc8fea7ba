/*
 * Hosts a two-tab pager of AttentionListFragment pages and a filter dialog opened from the title.
 * initEventAndData wires the back button and the title click, then builds the tabs. A pick in the
 * dialog is written to the view model's filter LiveData.
 */
package com.valdelor.my.attention

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.my.attention.vm.AttentionViewModel
import com.valdelor.my.databinding.MyActivityAttentionBinding
import app.ext.setupTabLayout
import com.valdelor.common.widget.dialog.AddressDialog
import com.valdelor.common.widget.picker.address.model.AddressItem
import com.ralrario.base.mvvm.activity.BaseActivity

@Route(path = "/my/AttentionActivity")
class AttentionActivity : BaseActivity<AttentionViewModel, MyActivityAttentionBinding>() {

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val filterItems = arrayListOf(
            AddressItem(0, "全部"),
            AddressItem(1, "男"),
            AddressItem(2, "女"),
            AddressItem(3, "TaTa"),
            AddressItem(4, "觅觅")
        )
        binding.titleText.setOnClickListener {
            val dialog = AddressDialog.newInstance(
                "筛选",
                filterItems,
                arrayOf(filterItems[mViewModel.filter.value ?: 0], null, null)
            )
            dialog.setOnSelectedListener {
                // With no first-column pick, code is null and the filter is set to null.
                mViewModel.filter.value = it[0]?.code
            }
            dialog.show(supportFragmentManager)
        }
        setupTabs()
    }

    fun setupTabs() {
        //Tab 标题
        val titles = arrayOf(
            "我的关注",
            "我的粉丝"
        )

        //ViewPager页面列表
        val fragments = ArrayList<Fragment>()
        for (i in titles.indices) {
            // Each page gets its tab index, 0 for the first title and 1 for the second.
            fragments.add(AttentionListFragment.newInstance(i))
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Hands back the prebuilt instance rather than a new fragment on each call.
            override fun createFragment(position: Int) = fragments[position]

            override fun getItemCount() = fragments.size
        }
        binding.content.setupTabLayout(binding.viewPager, titles)
    }
}
