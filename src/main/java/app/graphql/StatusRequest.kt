package app.graphql

import com.app.api.fragment.OrderDetail

/**
 * A member rates the creator of the order (good or bad); the answer is the order as it stands now.
 */
class StatusRequest(memberId: String, good: Boolean) : JsonMutation<StatusRequest.Result>(
    "mutation rateCreator(\$memberId: ID!, \$good: Boolean!) { response: voteOrderForCreator(id: \$memberId, vote: \$good) " +
        "{ payload { order { detail { ...OrderDetail } } } } } ${OrderDetail.DOCUMENT}",
    "rateCreator", mapOf("memberId" to memberId, "good" to good), Result::class.java
) {

  class Result(private val response: RateRequest.Response) : JsonOperation.Data() {
    fun response() = response
  }
}
