/*
 * Combines an `is` condition and an `isNot` condition on a DatingConsumptionWhereInput for a
 * relation. Each is written only when defined, using the nested input's own marshaller, or null
 * when the Input holds null.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DatingConsumptionRelationFilter(
  val is_: Input<DatingConsumptionWhereInput> = Input.absent(),
  val isNot: Input<DatingConsumptionWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (is_.defined) {
      writer.writeObject("is", is_.value?.marshaller())
    }
    if (isNot.defined) {
      writer.writeObject("isNot", isNot.value?.marshaller())
    }
  }
}
