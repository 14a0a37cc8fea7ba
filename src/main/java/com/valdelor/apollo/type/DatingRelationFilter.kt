/*
 * Serializes a relation filter over DatingWhereInput into GraphQL input fields, writing only the
 * keys whose Input wrappers were set.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Relationship Filters
 */
data class DatingRelationFilter(
  val is_: Input<DatingWhereInput?> = Input.absent(),
  val isNot: Input<DatingWhereInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent Input writes nothing, while a defined null passes a null marshaller to
      // writeObject; the Kotlin name is_ is written under the key "is".
      if (is_.defined) {
        writer.writeObject("is", is_.value?.marshaller())
      }
      if (isNot.defined) {
        writer.writeObject("isNot", isNot.value?.marshaller())
      }
    }
  }
}
