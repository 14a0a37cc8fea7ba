/*
 * Writes a relation filter made of every, none and some conditions over DatingDelWhereInput. Each
 * condition is written only if defined, and its nested where-input fills in the object through its
 * own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DatingDelListRelationFilter(
  val every: Input<DatingDelWhereInput> = Input.absent(),
  val none: Input<DatingDelWhereInput> = Input.absent(),
  val some: Input<DatingDelWhereInput> = Input.absent()
) : InputType {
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
