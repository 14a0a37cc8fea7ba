/*
 * Carries a cashout request with a required alipayAccount and optional code, coin and fixed
 * values, and writes them through its marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * coin and fixed default to Input.optional of zero, which counts as defined, so they are sent as 0
 * and 0.0 unless the caller passes Input.absent().
 */
data class SubmitUserWealthCashoutInput(
  val alipayAccount: String,
  val code: Input<String> = Input.absent(),
  val coin: Input<Int?> = Input.optional(0),
  val `fixed`: Input<Double?> = Input.optional(0.0)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // alipayAccount is always written. The other three fields are written only when their defined flag
      // is set.
      writer.writeString("alipayAccount", alipayAccount)
      if (code.defined) {
        writer.writeString("code", code.value)
      }
      if (coin.defined) {
        writer.writeInt("coin", coin.value)
      }
      if (`fixed`.defined) {
        writer.writeDouble("fixed", `fixed`.value)
      }
    }
  }
}
