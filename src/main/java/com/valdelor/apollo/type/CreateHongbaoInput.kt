/*
 * Serializes the arguments for creating a hongbao as a GraphQL input object, always writing the
 * required fields and writing source only when defined.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateHongbaoInput(
  val allowType: AudienceType,
  val coin: Int,
  val isRandom: Boolean,
  val message: String,
  val source: Input<ChannelScope> = Input.optional(ChannelScope.fromValue("usual")),
  val total: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer ->
    writer.writeString("allowType", allowType.rawValue)
    writer.writeInt("coin", coin)
    writer.writeBoolean("isRandom", isRandom)
    writer.writeString("message", message)
    // source defaults to a defined value from ChannelScope.fromValue("usual"), so it is written
    // unless the caller passes Input.absent().
    if (source.defined) {
      writer.writeString("source", source.value?.rawValue)
    }
    writer.writeInt("total", total)
  }
}
