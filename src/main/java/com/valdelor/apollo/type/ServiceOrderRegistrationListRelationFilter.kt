/*
 * Builds a relation filter over a list of registrations with every, none and some conditions, each
 * a nested ServiceOrderRegistrationWhereInput written through its own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ServiceOrderRegistrationListRelationFilter(
  val every: Input<ServiceOrderRegistrationWhereInput> = Input.absent(),
  val none: Input<ServiceOrderRegistrationWhereInput> = Input.absent(),
  val some: Input<ServiceOrderRegistrationWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (every.defined) {
      // A defined but null value passes a null marshaller, so the key is still written without a
      // nested object.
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
