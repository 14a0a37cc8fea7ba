/*
 * Describes a filter over HongBaoCollection records and turns it into GraphQL input fields. Each
 * property is an Input that is either absent or defined, and marshaller() writes only the defined
 * ones. AND, NOT and OR hold nested filters of this same type, written through the three list
 * writers, so filters can nest to any depth.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class HongBaoCollectionWhereInput(
  val aND: Input<List<HongBaoCollectionWhereInput>?> = Input.absent(),
  val nOT: Input<List<HongBaoCollectionWhereInput>?> = Input.absent(),
  val oR: Input<List<HongBaoCollectionWhereInput>?> = Input.absent(),
  val coin: Input<IntFilter?> = Input.absent(),
  val createdAt: Input<StringFilter?> = Input.absent(),
  val hongbao: Input<HongBaoRelationFilter?> = Input.absent(),
  val hongbaoId: Input<StringFilter?> = Input.absent(),
  val id: Input<StringFilter?> = Input.absent(),
  val user: Input<UserRelationFilter?> = Input.absent(),
  val userId: Input<StringFilter?> = Input.absent()
) : InputType {
  /**
   * Absent fields are skipped; a field that is defined but holds null still reaches the writer,
   * with null in place of a list writer or marshaller.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      writer.writeList("AND", aND.value?.let { list ->
        HongBaoCollectionAndListWriter(list)
      })
    }

    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { list ->
        HongBaoCollectionNotListWriter(list)
      })
    }

    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { list ->
        HongBaoCollectionOrListWriter(list)
      })
    }

    if (coin.defined) {
      // Each nested filter supplies its own marshaller, so it writes its own sub-object under this
      // key.
      writer.writeObject("coin", coin.value?.marshaller())
    }

    if (createdAt.defined) {
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }

    if (hongbao.defined) {
      writer.writeObject("hongbao", hongbao.value?.marshaller())
    }

    if (hongbaoId.defined) {
      writer.writeObject("hongbaoId", hongbaoId.value?.marshaller())
    }

    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }

    if (user.defined) {
      writer.writeObject("user", user.value?.marshaller())
    }

    if (userId.defined) {
      writer.writeObject("userId", userId.value?.marshaller())
    }
  }
}
