/*
 * Filters visitor records by a required masterId string filter plus optional updatedAt and visitor
 * filters, each nested as its own object.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class VisitorRecordWhereInput(
  val masterId: StringFilter,
  val updatedAt: Input<DateTimeFilter> = Input.absent(),
  val visitor: Input<UserRelationFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      // masterId has no Input wrapper, so it is written on every call, while the other two appear
      // only when defined.
      it.writeObject("masterId", masterId.marshaller())
      if (updatedAt.defined) {
        it.writeObject("updatedAt", updatedAt.value?.marshaller())
      }
      if (visitor.defined) {
        it.writeObject("visitor", visitor.value?.marshaller())
      }
    }
  }
}
