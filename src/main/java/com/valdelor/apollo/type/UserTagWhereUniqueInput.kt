/*
 * Serializes a lookup key for a user tag into GraphQL input fields, writing id as the ID custom
 * scalar and name as a plain string, each only when defined.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserTagWhereUniqueInput(
  val id: Input<String> = Input.absent(),
  val name: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeCustom("id", CustomScalarType.ID, id.value)
    }
    if (name.defined) {
      writer.writeString("name", name.value)
    }
  }
}
