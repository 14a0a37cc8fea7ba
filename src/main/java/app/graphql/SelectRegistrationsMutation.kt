package app.graphql

import com.valdelor.api.fragment.OrderDetail

/**
 * The creator picks the registrations the order goes ahead with (V2 order detail); the answer is the order now.
 */
class SelectRegistrationsMutation(orderId: String, registrationIds: List<String>) : JsonMutation<SelectRegistrationsMutation.Data>(
    "mutation selectRegistrations(\$orderId: ID!, \$registrationIds: [ID!]!) { selectRegistrations(id: \$orderId, registrationIds: \$registrationIds) { ...OrderDetail } } ${OrderDetail.DOCUMENT}",
    "selectRegistrations", mapOf("orderId" to orderId, "registrationIds" to registrationIds), Data::class.java
) {

  data class Data(val selectRegistrations: ApplyOrderMutation.Order) : JsonOperation.Data()
}
