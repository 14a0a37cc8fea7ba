package app.graphql

import com.app.api.fragment.Customer
import com.app.api.fragment.OrderDetail

/**
 * One page of a V2 order list: the server time and the order timeouts (meta), and the orders.
 */
open class ServiceOrderPage(val meta: Meta, val result: Result) : JsonOperation.Data() {

  class Meta(val time: Any?, val account: Account)

  class Account(val fragments: Fragments) {
    class Fragments(val customer: Customer?)
  }

  class Result(val orders: Orders)

  class Orders(val items: List<Item>)

  class Item(val fragments: Fragments) {
    class Fragments(val orderDetail: OrderDetail)
  }

  companion object {
    /** The selection of a page, after the list field's arguments. */
    val SELECTION = "meta { time account { ...Customer } } result: orders { orders { items { ...OrderDetail } } }"
  }
}
