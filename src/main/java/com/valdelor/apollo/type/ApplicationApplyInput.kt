/*
 * Serializes a GraphQL input object through Apollo's field marshaller, always writing type and
 * writing description only when supplied.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ApplicationApplyInput(
  val description: Input<String> = Input.absent(),
  val type: UnregisterStatus
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer ->
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    writer.writeString("type", type.rawValue)
  }
}
