/*
 * Sends the video-chat-order input as the data variable and reads back only the new order's id.
 * JsonOperation's mapper reads Data's declared field createServiceVideoChatOrder by that name from
 * the response, and Gson fills Order from the JSON it finds there.
 */
package app.graphql

import com.valdelor.apollo.type.CreateServiceVideoChatOrderInput

/**
 * Publishes a video-chat order (V2 CreateOrderVideoActivity); the answer names the new order.
 */
class CreateServiceVideoChatOrderMutation(data: CreateServiceVideoChatOrderInput) : JsonMutation<CreateServiceVideoChatOrderMutation.Data>(
    "mutation createServiceVideoChatOrder(\$data: CreateServiceVideoChatOrderInput!) { createServiceVideoChatOrder(data: \$data) { id } }",
    "createServiceVideoChatOrder", mapOf("data" to data), Data::class.java
) {

  class Data(private val createServiceVideoChatOrder: Order) : JsonOperation.Data() {
    fun createServiceVideoChatOrder() = createServiceVideoChatOrder
  }

  class Order(private val id: String) {
    fun id() = id
  }
}
