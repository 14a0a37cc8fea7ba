/*
 * Builds the GraphQL input object with optional "is" and "isNot" keys, each marshalled from a
 * nested FaceIdAuthWhereInput.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserServiceTataAuthRelationFilter(
  val is_: Input<FaceIdAuthWhereInput> = Input.absent(),
  val isNot: Input<FaceIdAuthWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (is_.defined) {
      // A defined but null value writes an explicit null, while an absent Input skips the key
      // entirely.
      writer.writeObject("is", is_.value?.marshaller())
    }
    if (isNot.defined) {
      writer.writeObject("isNot", isNot.value?.marshaller())
    }
  }
}
