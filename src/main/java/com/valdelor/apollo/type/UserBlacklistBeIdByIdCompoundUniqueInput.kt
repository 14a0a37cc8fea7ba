/*
 * Identifies one blacklist entry by the beId and byId pair and writes both strings on every
 * marshal.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Neither key is wrapped in Input, so neither can be left out.
 */
data class UserBlacklistBeIdByIdCompoundUniqueInput(
  val beId: String,
  val byId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("beId", beId)
      writer.writeString("byId", byId)
    }
  }
}
