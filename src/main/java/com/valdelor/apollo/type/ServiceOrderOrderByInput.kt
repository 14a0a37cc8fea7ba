/*
 * Builds a GraphQL ordering input for service orders, where each field may carry a SortOrder. Its
 * marshaller writes only the defined fields, as the enum's rawValue string, in the declared order
 * from anonymous to status.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Every field defaults to Input.absent(), so ServiceOrderOrderByInput(createdAt =
 * Input.fromNullable(x)) sends just one key.
 */
data class ServiceOrderOrderByInput(
  val anonymous: Input<SortOrder> = Input.absent(),
  val categoryId: Input<SortOrder> = Input.absent(),
  val createdAt: Input<SortOrder> = Input.absent(),
  val creatorId: Input<SortOrder> = Input.absent(),
  val id: Input<SortOrder> = Input.absent(),
  val paid: Input<SortOrder> = Input.absent(),
  val postpaid: Input<SortOrder> = Input.absent(),
  val status: Input<SortOrder> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (anonymous.defined) {
      // A defined Input holding null still enters this branch and passes null to the writer,
      // whereas an absent Input leaves the key out.
      writer.writeString("anonymous", anonymous.value?.rawValue)
    }
    if (categoryId.defined) {
      writer.writeString("categoryId", categoryId.value?.rawValue)
    }
    if (createdAt.defined) {
      writer.writeString("createdAt", createdAt.value?.rawValue)
    }
    if (creatorId.defined) {
      writer.writeString("creatorId", creatorId.value?.rawValue)
    }
    if (id.defined) {
      writer.writeString("id", id.value?.rawValue)
    }
    if (paid.defined) {
      writer.writeString("paid", paid.value?.rawValue)
    }
    if (postpaid.defined) {
      writer.writeString("postpaid", postpaid.value?.rawValue)
    }
    if (status.defined) {
      writer.writeString("status", status.value?.rawValue)
    }
  }
}
