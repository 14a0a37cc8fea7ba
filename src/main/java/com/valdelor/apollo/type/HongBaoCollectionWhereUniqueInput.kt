/*
 * Picks out one HongBaoCollection by id, writing that id as a GraphQL string input.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class HongBaoCollectionWhereUniqueInput(
  val id: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined but null id is passed on as null.
      writer.writeString("id", id.value)
    }
  }
}
