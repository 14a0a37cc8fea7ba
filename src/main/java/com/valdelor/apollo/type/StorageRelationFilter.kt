/*
 * Marshals a relation filter with two optional nested StorageWhereInput conditions, is and isNot,
 * each written only when defined.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StorageRelationFilter(
  val is_: Input<StorageWhereInput> = Input.absent(),
  val isNot: Input<StorageWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (is_.defined) {
      // The property is_ is written under the GraphQL field name is, because is is a Kotlin
      // keyword.
      writer.writeObject("is", is_.value?.marshaller())
    }
    if (isNot.defined) {
      writer.writeObject("isNot", isNot.value?.marshaller())
    }
  }
}
