/*
 * Builds an ordering argument with three optional sort keys, writing each key that was set as a
 * string field and omitting the rest.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UserBlacklistOrderByInput(
    val beId: Input<SortOrder> = Input.absent(),
    val byId: Input<SortOrder> = Input.absent(),
    val joindAt: Input<SortOrder> = Input.absent()
 ):InputType {
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Keys are written in declaration order (beId, then byId, then joindAt), whatever order
        // the caller set them in.
        if (beId.defined) {
          // Only the SortOrder's rawValue string is sent. A defined Input holding null writes a
          // null string for that key.
          writer.writeString("beId", beId.value?.rawValue)
        }
        if (byId.defined) {
          writer.writeString("byId", byId.value?.rawValue)
        }
        if (joindAt.defined) {
          writer.writeString("joindAt", joindAt.value?.rawValue)
        }
      }
    }
  }
}
