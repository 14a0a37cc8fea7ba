package app.graphql

import com.app.api.fragment.OrderDetail

/**
 * The creator rates a member of the order (good or bad); the answer is the order as it stands now.
 */
class RateRequest(memberId: String, good: Boolean) : JsonMutation<RateRequest.Result>(
    "mutation rateMember(\$memberId: ID!, \$good: Boolean!) { response: voteOrderForRegistration(id: \$memberId, vote: \$good) " +
        "{ payload { order { detail { ...OrderDetail } } } } } ${OrderDetail.DOCUMENT}",
    "rateMember", mapOf("memberId" to memberId, "good" to good), Result::class.java
) {

  class Result(private val response: Response) : JsonOperation.Data() {
    fun response() = response
  }

  class Response(private val payload: Payload) {
    fun payload() = payload
  }

  class Payload(private val order: Order) {
    fun order() = order
  }

  class Order(private val detail: OrderDetail) {
    fun detail() = detail
  }
}
