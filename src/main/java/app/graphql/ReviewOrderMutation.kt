package app.graphql

import com.app.api.fragment.OrderDetail

/**
 * Reviews an order (good or bad) from the V2 order lists; the answer is the order now.
 */
class ReviewOrderMutation(orderId: String, good: Boolean) : JsonMutation<ReviewOrderMutation.Data>(
    "mutation reviewOrder(\$orderId: ID!, \$good: Boolean!) { order: reviewOrder(id: \$orderId, good: \$good) { ...OrderDetail } } " +
        OrderDetail.DOCUMENT,
    "reviewOrder", mapOf("orderId" to orderId, "good" to good), Data::class.java
) {

  class Data(val order: Order) : JsonOperation.Data()

  class Order(val fragments: Fragments) {
    class Fragments(val orderDetail: OrderDetail)
  }
}
