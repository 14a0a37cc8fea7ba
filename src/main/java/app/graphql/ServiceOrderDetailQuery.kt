/*
 * Fetches one order by id through the OrderDetail fragment, together with the server time, and
 * reads the JSON reply into Data.
 */
package app.graphql

import com.app.api.fragment.OrderDetail

/**
 * One order of the V2 order lists, with the server time.
 */
class ServiceOrderDetailQuery(orderID: String) : JsonQuery<ServiceOrderDetailQuery.Data>(
    "query serviceOrderDetail(\$orderID: ID!) { meta { time } result: order(id: \$orderID) { order { ...OrderDetail } } } ${OrderDetail.DOCUMENT}",
    "serviceOrderDetail", mapOf("orderID" to orderID), Data::class.java
) {

  /**
   * meta reuses ServerTimeQuery.Meta, whose time field is typed Any?, for the meta { time } part
   * of this query.
   */
  class Data(val meta: ServerTimeQuery.Meta, val result: Result) : JsonOperation.Data()

  class Result(val order: Order)

  class Order(val fragments: Fragments) {
    class Fragments(val orderDetail: OrderDetail)
  }
}
