/*
 * Shows two order lists in a tab pager and passes order updates to them. initEventAndData creates
 * one OrderListFragment per tab title, passing the tab index 0 or 1. It keeps them in
 * orderFragments and registers the activity with BusUtils, which onDestroy undoes.
 * onOrderStatusChange hands each OrderDetail to every stored fragment.
 */
package com.valdelor.find.order

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.find.databinding.FindActivityOrderBinding
import com.app.api.fragment.OrderDetail
import com.valdelor.common.utils.PriceItemFactory
import com.valdelor.order.list.OrderListFragment
import com.ralrario.base.ui.activity.BaseActivity
import com.blankj.utilcode.util.BusUtils

@Route(path = "/find/FindOrderActivity")
class FindOrderActivity : BaseActivity<FindActivityOrderBinding>() {
    val orderFragments = arrayListOf<OrderListFragment>()

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val title = arrayOf("线下活动", "视频通话")
        title.indices.forEach {
            orderFragments.add(OrderListFragment.newInstance(it))

        }
        // createFragment returns the stored instances rather than building new ones, so the
        // fragments it supplies are the same ones onOrderStatusChange reaches.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@FindOrderActivity) {
            override fun getItemCount() = orderFragments.size
            override fun createFragment(position: Int) = orderFragments[position]
        }
        PriceItemFactory.tabLayout(binding.tabLayout, binding.viewPager, title)
        BusUtils.register(this@FindOrderActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    fun onOrderStatusChange(detail: OrderDetail) {
        orderFragments.forEach {
            it.loadOrderDetail(detail)
        }
    }

}
