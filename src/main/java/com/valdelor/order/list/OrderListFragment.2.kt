package com.valdelor.order.list

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.PoiItem
import com.app.api.fragment.Customer
import com.app.api.fragment.OrderDetail
import com.app.base.util.DateConversUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.common.mvvm.base.fragment.BaseFragment
import com.valdelor.order.databinding.OrderFragmentListBinding
import java.util.ArrayList

/**
 * Order list for one status; refresh replaces the rows and load-more appends to them.
 */
class OrderListFragment :
    BaseFragment<OrderListViewModel, OrderFragmentListBinding>() {


    companion object {
        /**
         * The status goes into the arguments under argKey(), where initEventAndData reads it back.
         */
        fun newInstance(status: Int): OrderListFragment {
            return OrderListFragment().apply {
                arguments = Bundle().apply {
                    putInt(argKey(), status)
                }
            }
        }
    }

    internal var customer: Customer? = null
    private var status: Int = 0
    internal val adapter = OrderListAdapter(this)
    private var page = 1
    /**
     * Starts from the device clock and is replaced by the server's time on each list, detail or
     * review response.
     */
    internal var lastRefreshTime: Long = System.currentTimeMillis()

    // Gives the list's helper classes access to the protected base members
    internal fun viewModel(): OrderListViewModel = mViewModel

    internal fun hostActivity() = mActivity

    override fun initEventAndData() {
        val extras = arguments
        if (extras != null) {
            status = extras.getInt(argKey())
        }
        // If the host intent has no "idKey" extra, page keeps its current value.
        page = mActivity?.intent?.getIntExtra("idKey", page) ?: page
        binding.refreshLayout.setOnRefreshListener { mViewModel.refreshOrders(page, status) }
        binding.refreshLayout.setOnLoadMoreListener {
            // With no rows there is no last id to page from, so no request is sent.
            if (adapter.data.isEmpty()) {
                it.a(true);it.c(1000)
            } else mViewModel.loadMoreOrders(page, status, adapter.data.last().data.id)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter
        // Both the refresh and the load-more results go through refreshList, which uses the
        // layout's loading state to choose between appending and replacing.
        mViewModel.orderList().observe(this, Observer {
            customer = it.meta.account.fragments.customer
            lastRefreshTime =
                it.meta.time.toString().let { time -> DateConversUtil.dataStr2Long(time) }
            refreshList(it.result.orders.items.map { order -> OrderBean(order.fragments.orderDetail) } as ArrayList<OrderBean>)
        })
        mViewModel.orderListMore().observe(this, Observer {
            customer = it.meta.account.fragments.customer
            lastRefreshTime =
                it.meta.time.toString().let { time -> DateConversUtil.dataStr2Long(time) }
            refreshList(it.result.orders.items.map { order -> OrderBean(order.fragments.orderDetail) } as ArrayList<OrderBean>)
        })
        binding.refreshLayout.autoRefresh()
    }

    private fun refreshList(list: ArrayList<OrderBean>) {
        // Only a load-more in progress appends. Any other delivery replaces the whole list.
        if (binding.refreshLayout.isLoading) {
            adapter.addData(list)
        } else {
            adapter.setList(list)
            // The empty view is inflated only once. Later empty results reuse it.
            if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
                adapter.setEmptyView(R.layout.default_empty)
                adapter.emptyLayout?.let {
                    it.findViewById<TextView>(R.id.emptyHint).text = "暂无相关内容"
                }
            }
        }
        binding.refreshLayout.a(list.isEmpty())
        binding.refreshLayout.v()
    }


    /**
     * A null detail, or a detail whose id is not in the list, reloads the whole list. A matching
     * row is patched only after the server time has arrived.
     */
    fun loadOrderDetail(detail: OrderDetail?) {
        if (detail == null) {
            mViewModel.refreshOrders(page, status)
            return
        }
        var exist = false
        // Every row with a matching id gets its own server-time observer, and each observer writes
        // back to its captured index.
        adapter.data.forEachIndexed { index, bean ->
            if (bean.data.id == detail.id) {
                mViewModel.serverTime()
                    .observe(this, Observer {
                        lastRefreshTime =
                            it.meta.time.toString().let { time -> DateConversUtil.dataStr2Long(time) }
                        adapter.data[index].data = detail
                        adapter.notifyItemChanged(index, "upOrderStatus")
                    })
                exist = true
            }
        }
        if (!exist) {
            mViewModel.refreshOrders(page, status)
        }
    }

    class OrderBean(
        var data: OrderDetail,
        var poiItem: PoiItem? = null
    ) : MultiItemEntity {
        /**
         * Evaluated once, when the bean is built. A row without a review result is type 1 and a
         * reviewed row is type 0. Assigning data later does not change the type.
         */
        override val itemType: Int = if (data.review?.result == null) {
            1
        } else {
            0
        }


        override fun toString(): String {
            return "OrderBean(data=$data, poiItem=$poiItem)"
        }

        /**
         * Two beans are equal only when both the order and the POI match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderBean) return false

            if (data != other.data) return false
            if (poiItem != other.poiItem) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + (poiItem?.hashCode() ?: 0)
            return result
        }
    }
}
