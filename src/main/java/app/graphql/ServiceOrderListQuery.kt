/*
 * Builds the order hall query from the shared ServiceOrderPage selection. replaceFirst adds the
 * arguments to the first occurrence of "orders {", which is the one in "result: orders {". That
 * turns it into "result: orders(cursor: $after, skip: $skip, where: $where) {", while the inner
 * orders { items } stays unchanged.
 */
package app.graphql

import com.apollographql.apollo.api.Input
import com.app.api.fragment.Customer
import com.app.api.fragment.OrderDetail
import com.valdelor.apollo.type.ServiceOrderWhereInput
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput

/**
 * The order hall: the orders matching where.
 */
class ServiceOrderListQuery(
    after: Input<ServiceOrderWhereUniqueInput>, skip: Input<Int>, where: ServiceOrderWhereInput
) : JsonQuery<ServiceOrderListQuery.Data>(
    "query serviceOrderList(\$after: ServiceOrderWhereUniqueInput, \$skip: Int, \$where: ServiceOrderWhereInput!) " +
        "{ ${ServiceOrderPage.SELECTION.replaceFirst("orders {", "orders(cursor: \$after, skip: \$skip, where: \$where) {")} } " +
        "${OrderDetail.DOCUMENT} ${Customer.DOCUMENT}",
    "serviceOrderList", mapOf("after" to after, "skip" to skip, "where" to where), Data::class.java
) {
  /**
   * The reply has the shape of ServiceOrderPage, so Data only passes meta and result on to it.
   */
  class Data(meta: Meta, result: Result) : ServiceOrderPage(meta, result)
}
