/*
 * Serializes a to-many relation filter whose every, none and some conditions each take a
 * UserTagWhereInput, and passes only the defined conditions to the writer.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserTagListRelationFilter(
  val every: Input<UserTagWhereInput> = Input.absent(),
  val none: Input<UserTagWhereInput> = Input.absent(),
  val some: Input<UserTagWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (every.defined) {
      // Keys are written in declaration order, and Input.optional(null) sends a literal null where
      // an absent Input sends nothing.
      writer.writeObject("every", every.value?.marshaller())
    }
    if (none.defined) {
      writer.writeObject("none", none.value?.marshaller())
    }
    if (some.defined) {
      writer.writeObject("some", some.value?.marshaller())
    }
  }
}
