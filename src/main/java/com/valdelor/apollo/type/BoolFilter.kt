/*
 * Serializes a recursive boolean filter as GraphQL input, writing equals and not each only when
 * defined.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BoolFilter(
  val equals: Input<Boolean> = Input.absent(),
  val not: Input<BoolFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer ->
    if (equals.defined) {
      writer.writeBoolean("equals", equals.value)
    }
    if (not.defined) {
      // Recurses through the inner filter's own marshaller; a defined null value writes a null
      // object.
      writer.writeObject("not", not.value?.marshaller())
    }
  }
}
