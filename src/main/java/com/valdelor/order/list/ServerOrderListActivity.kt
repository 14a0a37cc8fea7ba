/*
 * Screen registered with ARouter under the "/order/ServerOrderListActivity" path; its only
 * behaviour is making the toolbar's navigation button act as back.
 */
package com.valdelor.order.list

import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.order.databinding.OrderActivityServerListBinding
import com.ralrario.base.ui.activity.BaseActivity

@Route(path = "/order/ServerOrderListActivity")
class ServerOrderListActivity : BaseActivity<OrderActivityServerListBinding>() {
    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
