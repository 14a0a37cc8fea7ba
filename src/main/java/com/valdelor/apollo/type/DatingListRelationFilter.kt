/*
 * Filters on a list of related DatingWhereInput values with three optional conditions: every, none
 * and some. The marshaller writes each set condition as a nested object by handing the writer that
 * input's own marshaller, so nesting goes as deep as the inner inputs do.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DatingListRelationFilter(
  val every: Input<DatingWhereInput> = Input.absent(),
  val none: Input<DatingWhereInput> = Input.absent(),
  val some: Input<DatingWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Only inputs that were explicitly set are written.
      if (every.defined) {
        // A defined input holding null passes a null marshaller to writeObject, so the key is
        // still written; an absent input leaves the key out.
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
}
