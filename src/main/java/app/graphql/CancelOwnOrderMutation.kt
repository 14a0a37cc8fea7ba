package app.graphql

import com.valdelor.api.fragment.OrderDetail

/**
 * Cancels the viewer's own order (V2 order detail); the answer is the order now.
 */
class CancelOwnOrderMutation(orderId: String) : JsonMutation<CancelOwnOrderMutation.Data>(
    "mutation cancelOrder(\$orderId: ID!) { cancelOrder(id: \$orderId) { ...OrderDetail } } ${OrderDetail.DOCUMENT}",
    "cancelOrder", mapOf("orderId" to orderId), Data::class.java
) {

  data class Data(val cancelOrder: ApplyOrderMutation.Order) : JsonOperation.Data()
}
