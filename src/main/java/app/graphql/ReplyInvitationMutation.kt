package app.graphql

import com.valdelor.api.fragment.OrderDetail

/**
 * The invited user accepts or declines an invitation (V2 order detail); the answer holds the order now.
 */
class ReplyInvitationMutation(registrationId: String, accept: Boolean) : JsonMutation<ReplyInvitationMutation.Data>(
    "mutation replyInvitation(\$registrationId: ID!, \$accept: Boolean!) { replyInvitation(id: \$registrationId, accept: \$accept) { order { ...OrderDetail } } } ${OrderDetail.DOCUMENT}",
    "replyInvitation", mapOf("registrationId" to registrationId, "accept" to accept), Data::class.java
) {

  data class Data(val replyInvitation: Reply) : JsonOperation.Data()

  data class Reply(val order: ApplyOrderMutation.Order)
}
