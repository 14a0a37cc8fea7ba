/*
 * Builds a recursive moment filter as a GraphQL input object. Each defined field is serialized by
 * its own value's marshaller, so AND, NOT and OR can nest further MomentWhereInput trees. Absent
 * fields are left out of the output entirely.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MomentWhereInput(
  val aND: Input<MomentWhereInput> = Input.absent(),
  val nOT: Input<MomentWhereInput> = Input.absent(),
  val oR: Input<MomentWhereInput> = Input.absent(),
  val id: Input<StringFilter> = Input.absent(),
  val publisher: Input<UserRelationFilter> = Input.absent(),
  val stargazers: Input<UserListRelationFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // Keys go out as uppercase AND, NOT and OR, even though the Kotlin properties use mixed
      // case.
      writer.writeObject("AND", aND.value?.marshaller())
    }
    if (nOT.defined) {
      writer.writeObject("NOT", nOT.value?.marshaller())
    }
    if (oR.defined) {
      writer.writeObject("OR", oR.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (publisher.defined) {
      writer.writeObject("publisher", publisher.value?.marshaller())
    }
    if (stargazers.defined) {
      writer.writeObject("stargazers", stargazers.value?.marshaller())
    }
  }
}
