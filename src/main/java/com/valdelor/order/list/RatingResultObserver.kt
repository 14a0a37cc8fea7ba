/*
 * When the follow-up call answers, hides loading, shows a short toast, records the response time,
 * then stores the order detail and redraws the row.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.ActionResponse
import app.graphql.RateRequest
import com.valdelor.common.utils.toTime
import com.blankj.utilcode.util.ToastUtils

internal class RatingResultObserver(
    private val owner: RatingRequestObserver,
    private val result: RateRequest.Result
) : Observer<ActionResponse.Data> {
    override fun onChanged(it: ActionResponse.Data) {
        owner.adapter.fragment.hideLoading()
        ToastUtils.showShort("评价成功")
        owner.adapter.fragment.lastRefreshTime = it.result().value().toString().toTime()

        (owner.adapter.data[owner.position] as OrderBean).apply {
            // The detail comes from the earlier rate result, not from this response.
            data = result.response().payload().order().detail()
        }
        owner.adapter.notifyItemChanged(owner.position, "upOrderStatus")
    }

}
