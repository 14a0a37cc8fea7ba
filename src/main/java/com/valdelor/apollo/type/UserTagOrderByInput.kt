/*
 * Writes three required user tag sort directions as strings, each taken from SortOrder's rawValue.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserTagOrderByInput(
  val createdAt: SortOrder,
  val id: SortOrder,
  val name: SortOrder
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("createdAt", createdAt.rawValue)
    writer.writeString("id", id.rawValue)
    writer.writeString("name", name.rawValue)
  }
}
