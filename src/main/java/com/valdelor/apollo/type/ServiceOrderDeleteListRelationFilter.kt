/*
 * Serializes a list-relation filter whose every, none and some conditions each hold a
 * UserDelOrderWhereInput, written through that input's own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ServiceOrderDeleteListRelationFilter(
  val every: Input<UserDelOrderWhereInput> = Input.absent(),
  val none: Input<UserDelOrderWhereInput> = Input.absent(),
  val some: Input<UserDelOrderWhereInput> = Input.absent()
) : InputType {
  /**
   * Each condition is written only when defined, so setting just some = x emits a single "some"
   * key.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (every.defined) {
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
