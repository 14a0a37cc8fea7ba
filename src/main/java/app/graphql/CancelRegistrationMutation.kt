package app.graphql

import com.valdelor.api.fragment.OrderDetail

/**
 * Takes back the viewer's registration for an order (V2 order detail); the answer is the order now.
 */
class CancelRegistrationMutation(orderId: String) : JsonMutation<CancelRegistrationMutation.Data>(
    "mutation cancelRegistration(\$orderId: ID!) { cancelRegistration(id: \$orderId) { ...OrderDetail } } ${OrderDetail.DOCUMENT}",
    "cancelRegistration", mapOf("orderId" to orderId), Data::class.java
) {

  data class Data(val cancelRegistration: ApplyOrderMutation.Order) : JsonOperation.Data()
}
