/*
 * Builds a filter over user photos for a GraphQL query variable and serialises it through the
 * Apollo marshaller. Every field defaults to absent, and the marshaller writes only fields whose
 * Input is defined, in declaration order. AND, NOT and OR hold nested filters of this same type,
 * passed to the three list writer classes, which call marshaller() on each element, so filters can
 * nest to any depth.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserPhotoWhereInput(
        val aND: Input<List<UserPhotoWhereInput>> = Input.absent(),
        val nOT: Input<List<UserPhotoWhereInput>> = Input.absent(),
        val oR: Input<List<UserPhotoWhereInput>> = Input.absent(),
        val createdAt: Input<DateTimeFilter> = Input.absent(),
        val id: Input<StringFilter> = Input.absent(),
        val isPaidShow: Input<BoolFilter> = Input.absent(),
        val owner: Input<UserRelationFilter> = Input.absent(),
        val ownerId: Input<StringFilter> = Input.absent(),
        val storage: Input<StorageRelationFilter> = Input.absent(),
        val storageId: Input<StringFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // When a defined Input holds null, the ?.let gives null, so null instead of a list writer is
      // passed for the key; an absent Input skips the key entirely.
      writer.writeList("AND", aND.value?.let { UserPhotoWhereInputAndListWriter(it) })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { UserPhotoWhereInputNotListWriter(it) })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { UserPhotoWhereInputOrListWriter(it) })
    }
    if (createdAt.defined) {
      // Each field filter supplies its own marshaller and is written as a nested object.
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (isPaidShow.defined) {
      writer.writeObject("isPaidShow", isPaidShow.value?.marshaller())
    }
    if (owner.defined) {
      writer.writeObject("owner", owner.value?.marshaller())
    }
    if (ownerId.defined) {
      writer.writeObject("ownerId", ownerId.value?.marshaller())
    }
    if (storage.defined) {
      writer.writeObject("storage", storage.value?.marshaller())
    }
    if (storageId.defined) {
      writer.writeObject("storageId", storageId.value?.marshaller())
    }
  }
}
