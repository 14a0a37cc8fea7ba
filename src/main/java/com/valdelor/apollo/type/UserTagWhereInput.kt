/*
 * Builds a recursive where-filter for user tags: AND, NOT and OR carry lists of nested
 * UserTagWhereInput, and the other keys hold field or relation filters. Each defined field is
 * written under its GraphQL key, and the list fields go through list writers that call
 * marshaller() on each element.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserTagWhereInput(
  val aND: Input<List<UserTagWhereInput>> = Input.absent(),
  val nOT: Input<List<UserTagWhereInput>> = Input.absent(),
  val oR: Input<List<UserTagWhereInput>> = Input.absent(),
  val createdAt: Input<DateTimeFilter> = Input.absent(),
  val id: Input<StringFilter> = Input.absent(),
  val name: Input<StringFilter> = Input.absent(),
  val users: Input<UserListRelationFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (aND.defined) {
      // A defined null list reaches writeList as null through let. For example, aND =
      // Input.optional(listOf(a, b)) writes AND as two marshalled objects.
      writer.writeList("AND", aND.value?.let {
            UserTagWhereInputAndList(it)
          })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let {
            UserTagWhereInputNotList(it)
          })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let {
            UserTagWhereInputOrList(it)
          })
    }
    if (createdAt.defined) {
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (users.defined) {
      writer.writeObject("users", users.value?.marshaller())
    }
  }
}
