package app.graphql

import com.apollographql.apollo.api.Input
import com.app.api.fragment.Customer
import com.app.api.fragment.OrderDetail
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput

/**
 * Orders open near the viewer: in the viewer's city (first four digits of the district code) and
 * for the viewer's gender, leaving out the viewer's own.
 */
class NearbyServiceOrderListQuery(
    after: Input<ServiceOrderWhereUniqueInput>, skip: Input<Int>, userId: String, gender: Gender, city: String
) : JsonQuery<NearbyServiceOrderListQuery.Data>(
    "query nearbyServiceOrderList(\$after: ServiceOrderWhereUniqueInput, \$skip: Int, \$userId: ID!, \$gender: Gender!, \$city: String!) " +
        "{ ${ServiceOrderPage.SELECTION.replaceFirst("orders {", "orders(cursor: \$after, skip: \$skip, notUserId: \$userId, gender: \$gender, city: \$city) {")} } " +
        "${OrderDetail.DOCUMENT} ${Customer.DOCUMENT}",
    "nearbyServiceOrderList", mapOf("after" to after, "skip" to skip, "userId" to userId, "gender" to gender, "city" to city),
    Data::class.java
) {
  class Data(meta: Meta, result: Result) : ServiceOrderPage(meta, result)
}
