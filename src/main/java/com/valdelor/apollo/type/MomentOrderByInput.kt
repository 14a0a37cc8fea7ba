/*
 * Builds a moment sort spec as a GraphQL input object, writing each defined field as a SortOrder
 * raw string.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MomentOrderByInput(
  val createdAt: Input<SortOrder> = Input.absent(),
  val id: Input<SortOrder> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (createdAt.defined) {
      // A defined Input holding null passes null here, whereas an absent one omits the key.
      writer.writeString("createdAt", createdAt.value?.rawValue)
    }
    if (id.defined) {
      writer.writeString("id", id.value?.rawValue)
    }
  }
}
