package app.graphql

import com.apollographql.apollo.api.Input
import com.app.api.fragment.Customer
import com.app.api.fragment.OrderDetail
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput
import com.valdelor.apollo.type.TaskState

/**
 * The viewer's own orders in the given states; after is the last order of the page before (with
 * skip 1), absent for the first page.
 */
class UserServiceOrderListQuery(
    after: Input<ServiceOrderWhereUniqueInput>, skip: Input<Int>, status: Input<List<TaskState>>, userId: String
) : JsonQuery<UserServiceOrderListQuery.Data>(
    "query userServiceOrderList(\$after: ServiceOrderWhereUniqueInput, \$skip: Int, \$status: [TaskState!], \$userId: ID!) " +
        "{ ${ServiceOrderPage.SELECTION.replaceFirst("orders {", "orders(cursor: \$after, skip: \$skip, status: \$status, userId: \$userId) {")} } " +
        "${OrderDetail.DOCUMENT} ${Customer.DOCUMENT}",
    "userServiceOrderList", mapOf("after" to after, "skip" to skip, "status" to status, "userId" to userId), Data::class.java
) {
  class Data(meta: Meta, result: Result) : ServiceOrderPage(meta, result)
}
