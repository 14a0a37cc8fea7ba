package app.graphql

import com.valdelor.api.fragment.OrderDetail

/**
 * Completes an order (V2 order detail); the answer is the order now.
 */
class FinishOrderMutation(orderId: String) : JsonMutation<FinishOrderMutation.Data>(
    "mutation finishOrder(\$orderId: ID!) { finishOrder(id: \$orderId) { ...OrderDetail } } ${OrderDetail.DOCUMENT}",
    "finishOrder", mapOf("orderId" to orderId), Data::class.java
) {

  data class Data(val finishOrder: ApplyOrderMutation.Order) : JsonOperation.Data()
}
