package app.graphql

import com.valdelor.api.fragment.OrderDetail

/**
 * Registers the viewer for an order (V2 order detail); the answer is the order now.
 */
class ApplyOrderMutation(orderId: String) : JsonMutation<ApplyOrderMutation.Data>(
    "mutation applyOrder(\$orderId: ID!) { applyOrder(id: \$orderId) { ...OrderDetail } } ${OrderDetail.DOCUMENT}",
    "applyOrder", mapOf("orderId" to orderId), Data::class.java
) {

  data class Data(val applyOrder: Order) : JsonOperation.Data()

  data class Order(val fragments: Fragments)

  data class Fragments(val orderDetail: OrderDetail)
}
