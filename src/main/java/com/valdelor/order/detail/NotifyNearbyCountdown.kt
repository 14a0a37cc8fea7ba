/*
 * On each chronometer tick, hands a fixed notice, a wait prompt and the remaining seconds to the
 * e0.r(targetView) calls. Once time reaches zero, it stops the chronometer and asks the activity's
 * view model to query the order detail again, with an empty ID if none is set.
 */
package com.valdelor.order.detail

import com.valdelor.common.meett.widget.Chronometer
import g.f.a.b.e0

class NotifyNearbyCountdown(
        private val targetView: Chronometer,
        private val activity: OrderDetailActivity,
        delay: Int
) : (Chronometer, String, Int) -> Unit {

    override fun invoke(v: Chronometer, text: String, time: Int) {
        if (time <= 0) {
            v.stop()
            // 查询结果
            OrderDetailActivity.viewModelOf(activity).orderDetailQuery(OrderDetailActivity.getOrderId(activity) ?: "")
        }
        e0.r(targetView).apply {
            d("正在通知附近TaTa接单")
            a("请耐心等待")
            a("$time秒")
            i()
        }
    }

}
