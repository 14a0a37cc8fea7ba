/*
 * Picks out one storage record by its id. The marshaller always writes that id as the custom ID
 * scalar.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StorageWhereUniqueInput(
  val id: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("id", CustomScalarType.ID, id)
  }
}
