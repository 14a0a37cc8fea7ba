/*
 * Serializes a relation filter with optional is and isNot conditions, handing each to the nested
 * category input's own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ServiceCategoryRelationFilter(
  val is_: Input<ServiceCategoryWhereInput> = Input.absent(),
  val isNot: Input<ServiceCategoryWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (is_.defined) {
      // A value defined as null reaches the writer as a null marshaller, while an absent input
      // writes nothing at all.
      writer.writeObject("is", is_.value?.marshaller())
    }
    if (isNot.defined) {
      writer.writeObject("isNot", isNot.value?.marshaller())
    }
  }
}
