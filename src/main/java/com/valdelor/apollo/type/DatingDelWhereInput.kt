/*
 * Holds one optional userId string filter. The marshaller writes it under userId only when it is
 * defined, and passes null if it was set to null explicitly.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DatingDelWhereInput(
  val userId: Input<StringFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (userId.defined) {
      writer.writeObject("userId", userId.value?.marshaller())
    }
  }
}
