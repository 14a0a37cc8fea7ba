/*
 * Holds an optional sort direction for each of twelve user fields and turns them into a GraphQL
 * input object for Apollo. Every property defaults to Input.absent(), and marshaller() writes a
 * field only when its Input is defined. Omitted fields therefore never appear in the request,
 * while a defined null is sent as null.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserOrderByInput(
  val birthday: Input<SortOrder> = Input.absent(),
  val email: Input<SortOrder> = Input.absent(),
  val gender: Input<SortOrder> = Input.absent(),
  val height: Input<SortOrder> = Input.absent(),
  val hot: Input<SortOrder> = Input.absent(),
  val id: Input<SortOrder> = Input.absent(),
  val nanoId: Input<SortOrder> = Input.absent(),
  val phone: Input<SortOrder> = Input.absent(),
  val registedAt: Input<SortOrder> = Input.absent(),
  val show: Input<SortOrder> = Input.absent(),
  val username: Input<SortOrder> = Input.absent(),
  val width: Input<SortOrder> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order, each as the SortOrder's rawValue string. For example,
   * height = Input.fromNullable(null) writes height: null, while leaving width at its default
   * writes nothing for width.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (birthday.defined) {
      writer.writeString("birthday", birthday.value?.rawValue)
    }
    if (email.defined) {
      writer.writeString("email", email.value?.rawValue)
    }
    if (gender.defined) {
      writer.writeString("gender", gender.value?.rawValue)
    }
    if (height.defined) {
      writer.writeString("height", height.value?.rawValue)
    }
    if (hot.defined) {
      writer.writeString("hot", hot.value?.rawValue)
    }
    if (id.defined) {
      writer.writeString("id", id.value?.rawValue)
    }
    if (nanoId.defined) {
      writer.writeString("nanoId", nanoId.value?.rawValue)
    }
    if (phone.defined) {
      writer.writeString("phone", phone.value?.rawValue)
    }
    if (registedAt.defined) {
      writer.writeString("registedAt", registedAt.value?.rawValue)
    }
    if (show.defined) {
      writer.writeString("show", show.value?.rawValue)
    }
    if (username.defined) {
      writer.writeString("username", username.value?.rawValue)
    }
    if (width.defined) {
      writer.writeString("width", width.value?.rawValue)
    }
  }
}
