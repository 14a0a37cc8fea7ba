/*
 * Fetches one of the viewer's orders together with the server time, the order settings and the
 * wallet balance. It sends the OrderConfig and OrderDetail fragment documents along in the same
 * request.
 */
package app.graphql

import com.valdelor.api.fragment.OrderConfig
import com.valdelor.api.fragment.OrderDetail

/**
 * One of the viewer's orders for the V2 order detail, with the server time, the order times and
 * the viewer's balance.
 */
class ViewerOrderQuery(orderId: String) : JsonQuery<ViewerOrderQuery.Data>(
    "query viewerOrder(\$orderId: ID!) { system { now setting { ...OrderConfig } } " +
        "viewer { orders(id: \$orderId) { nodes { ...OrderDetail } } } wallet { balance { amount } } } " +
        "${OrderConfig.DOCUMENT} ${OrderDetail.DOCUMENT}",
    "viewerOrder", mapOf("orderId" to orderId), Data::class.java
) {

  /**
   * wallet is nullable, unlike system and viewer.
   */
  data class Data(val system: System, val viewer: Viewer, val wallet: Wallet?) : JsonOperation.Data()

  data class System(val now: Any?, val setting: Setting)

  data class Setting(val fragments: Fragments) {
    data class Fragments(val orderConfig: OrderConfig?)
  }

  data class Viewer(val orders: Orders)

  /**
   * nodes may be null, and it can also be an empty list.
   */
  data class Orders(val nodes: List<Node>?)

  data class Node(val fragments: Fragments) {
    data class Fragments(val orderDetail: OrderDetail)
  }

  data class Wallet(val balance: Balance?)

  /**
   * amount is nullable, so readers of Balance have to handle a missing amount.
   */
  data class Balance(val amount: Int?)
}
