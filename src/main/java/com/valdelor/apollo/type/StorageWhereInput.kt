/*
 * Describes a filter on storage records that Apollo serializes into GraphQL input variables. AND,
 * NOT and OR hold another StorageWhereInput, so filters nest to any depth, and the other fields
 * hold filter types for each column or relation. Every field defaults to Input.absent(), so a
 * caller sets only the conditions it needs.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StorageWhereInput(
  val aND: Input<StorageWhereInput> = Input.absent(),
  val nOT: Input<StorageWhereInput> = Input.absent(),
  val oR: Input<StorageWhereInput> = Input.absent(),
  val createdAt: Input<DateTimeFilter> = Input.absent(),
  val id: Input<StringFilter> = Input.absent(),
  val mimeType: Input<StringFilter> = Input.absent(),
  val path: Input<StringFilter> = Input.absent(),
  val uploader: Input<UserRelationFilter> = Input.absent(),
  val uploaderId: Input<StringFilter> = Input.absent()
) : InputType {
  /**
   * Each field is written only when its Input is defined, so absent fields are left out of the
   * request instead of being sent as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // A defined Input holding null still reaches writeObject, with a null marshaller instead of
      // being skipped.
      writer.writeObject("AND", aND.value?.marshaller())
    }
    if (nOT.defined) {
      writer.writeObject("NOT", nOT.value?.marshaller())
    }
    if (oR.defined) {
      writer.writeObject("OR", oR.value?.marshaller())
    }
    if (createdAt.defined) {
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (mimeType.defined) {
      writer.writeObject("mimeType", mimeType.value?.marshaller())
    }
    if (path.defined) {
      writer.writeObject("path", path.value?.marshaller())
    }
    if (uploader.defined) {
      writer.writeObject("uploader", uploader.value?.marshaller())
    }
    if (uploaderId.defined) {
      writer.writeObject("uploaderId", uploaderId.value?.marshaller())
    }
  }
}
