/*
 * Filters on a related user. is_ is written under the GraphQL key "is" and isNot under "isNot".
 * Each becomes a nested object from the UserWhereInput marshaller, only when its Input is defined.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserRelationFilter(
        val is_: Input<UserWhereInput> = Input.absent(),
        val isNot: Input<UserWhereInput> = Input.absent()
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
