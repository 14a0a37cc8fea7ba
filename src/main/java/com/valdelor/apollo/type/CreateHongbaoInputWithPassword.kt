package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateHongbaoInputWithPassword(
  val coin: Int,
  val isRandom: Boolean,
  val message: String,
  val password: String,
  val passwordTips: Input<String> = Input.absent(),
  val source: Input<ChannelScope> = Input.optional(ChannelScope.fromValue("usual")),
  val total: Int
) : InputType {
  /**
   * Serializes password-protected hongbao creation arguments as a GraphQL input object, always
   * writing required fields and writing passwordTips and source only when defined.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer ->
    writer.writeInt("coin", coin)
    writer.writeBoolean("isRandom", isRandom)
    writer.writeString("message", message)
    writer.writeString("password", password)
    // passwordTips defaults to absent, so it is left out unless given.
    if (passwordTips.defined) {
      writer.writeString("passwordTips", passwordTips.value)
    }
    // source starts defined, so its default scope is sent unless the caller passes it explicitly
    // absent; a defined null writes null.
    if (source.defined) {
      writer.writeString("source", source.value?.rawValue)
    }
    writer.writeInt("total", total)
  }
}
