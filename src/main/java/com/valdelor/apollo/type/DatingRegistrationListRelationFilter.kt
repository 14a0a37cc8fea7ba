/*
 * Filters on a list of related DatingRegistrationWhereInput values with optional every, none and
 * some conditions. Each defined condition is written as a nested object, with the serialization
 * handed to that input's own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DatingRegistrationListRelationFilter(
  val every: Input<DatingRegistrationWhereInput> = Input.absent(),
  val none: Input<DatingRegistrationWhereInput> = Input.absent(),
  val some: Input<DatingRegistrationWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Only inputs that were explicitly set are written.
      if (every.defined) {
        writer.writeObject("every", every.value?.marshaller())
      }
      if (none.defined) {
        writer.writeObject("none", none.value?.marshaller())
      }
      if (some.defined) {
        // With the defaults all absent, nothing is written; when a field is defined but holds
        // null, a null marshaller is passed and the key is still written.
        writer.writeObject("some", some.value?.marshaller())
      }
    }
  }
}
