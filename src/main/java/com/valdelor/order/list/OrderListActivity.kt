/*
 * Shows a toolbar and a tabbed pager of order lists, with one OrderListFragment per tab title,
 * built by setupViewPager from initEventAndData. The activity registers with BusUtils after that
 * setup and unregisters in onDestroy, and onOrderStatusChange hands an order to every fragment in
 * the shared list.
 */
package com.valdelor.order.list

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.order.databinding.OrderActivityOrderListBinding

import com.blankj.utilcode.util.BusUtils
import com.app.api.fragment.OrderDetail
import com.valdelor.common.utils.bindViewPager
import com.ralrario.base.ui.activity.BaseActivity

@Route(path = "/order/OrderListActivity")
class OrderListActivity : BaseActivity<OrderActivityOrderListBinding>() {

    /**
     * Holds the same instances the adapter returns, so onOrderStatusChange reaches the visible
     * pages; setupViewPager appends without clearing it.
     */
    private val fragments = ArrayList<OrderListFragment>()

    fun setupViewPager(binding: OrderActivityOrderListBinding) {
        val tabTitles = arrayOf("全部", "进行中", "已完成", "已取消")
        // The index passed to newInstance is the tab position, 0 to 3.
        repeat(tabTitles.size) {
            fragments.add(OrderListFragment.newInstance(it))
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.tabLayout.bindViewPager(binding.viewPager, *tabTitles)
        val intent = intent
        // A missing extra yields 0 and a null intent yields null, so both keep the first tab.
        val key = intent?.getIntExtra("idKey", 0)
        // Status 4 opens on the second tab
        if (key == 4) {
            // Passing false switches pages without a scroll animation.
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        //初始化相关ui
        setupViewPager(binding)
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    fun onOrderStatusChange(order: OrderDetail) {
        // Every fragment gets the same order, whatever its tab.
        fragments.forEach { it.loadOrderDetail(order) }
    }
}
