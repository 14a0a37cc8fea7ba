/*
 * Carries an optional SortOrder for each of six photo fields and serialises it as an Apollo
 * GraphQL input object. Fields left at the Input.absent() default are skipped by marshaller(). A
 * defined Input is written under its own key as the enum's rawValue, or as null when its value is
 * null.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserPhotoOrderByInput(
  val createdAt: Input<SortOrder> = Input.absent(),
  val id: Input<SortOrder> = Input.absent(),
  val index: Input<SortOrder> = Input.absent(),
  val isPaidShow: Input<SortOrder> = Input.absent(),
  val ownerId: Input<SortOrder> = Input.absent(),
  val storageId: Input<SortOrder> = Input.absent()
) : InputType {
  /**
   * Keys go out in declaration order, createdAt first and storageId last, so setting only ownerId
   * yields a one-key object.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (createdAt.defined) {
      writer.writeString("createdAt", createdAt.value?.rawValue)
    }
    if (id.defined) {
      writer.writeString("id", id.value?.rawValue)
    }
    if (index.defined) {
      writer.writeString("index", index.value?.rawValue)
    }
    if (isPaidShow.defined) {
      writer.writeString("isPaidShow", isPaidShow.value?.rawValue)
    }
    if (ownerId.defined) {
      writer.writeString("ownerId", ownerId.value?.rawValue)
    }
    if (storageId.defined) {
      writer.writeString("storageId", storageId.value?.rawValue)
    }
  }
}
