/*
 * Sends the offline-order input as the data variable and reads back the new order's id and its pay
 * info. The response goes through JsonOperation's mapper: each declared field of Data is read by
 * its own name as a JSON value, and Gson then fills CreateOrder, PayInfo and Discount from that
 * JSON by their field names, so each private field name has to match a field of the document.
 */
package app.graphql

import com.valdelor.apollo.type.CreateServiceOfflineOrderInput

/**
 * Publishes an offline order (V2 CreateOrderOfflineActivity); the answer names the new order and
 * what is to be paid for it.
 */
class CreateServiceOfflineOrderMutation(data: CreateServiceOfflineOrderInput) : JsonMutation<CreateServiceOfflineOrderMutation.Data>(
    "mutation createOrder(\$data: CreateServiceOfflineOrderInput!) { createOrder(data: \$data) { orderId " +
        "payInfo { discount { reductCode isScore total score } } } }",
    "createOrder", mapOf("data" to data), Data::class.java
) {

  class Data(private val createOrder: CreateOrder) : JsonOperation.Data() {
    fun createOrder() = createOrder
  }

  class CreateOrder(private val orderId: String, private val payInfo: PayInfo?) {
    fun orderId() = orderId
    fun payInfo() = payInfo
  }

  class PayInfo(private val discount: Discount?) {
    fun discount() = discount
  }

  class Discount(private val reductCode: String?, private val isScore: Boolean, private val total: Double, private val score: Double) {
    fun reductCode() = reductCode
    fun isScore() = isScore
    fun total() = total
    fun score() = score
  }
}
