/*
 * Chooses how dating results are sorted, with one optional SortOrder for each sortable column. The
 * marshaller checks the fields in declaration order and writes each defined one as a string from
 * the enum's rawValue, so output keys follow that order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to absent, so DatingOrderByInput() writes no keys; setting only startAt
 * gives a single startAt entry.
 */
data class DatingOrderByInput(
  val addressCode: Input<SortOrder> = Input.absent(),
  val categoryId: Input<SortOrder> = Input.absent(),
  val consumptionId: Input<SortOrder> = Input.absent(),
  val createdAt: Input<SortOrder> = Input.absent(),
  val gender: Input<SortOrder> = Input.absent(),
  val id: Input<SortOrder> = Input.absent(),
  val payment: Input<SortOrder> = Input.absent(),
  val startAt: Input<SortOrder> = Input.absent(),
  val status: Input<SortOrder> = Input.absent(),
  val totalPeople: Input<SortOrder> = Input.absent(),
  val userId: Input<SortOrder> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Only inputs that were explicitly set are written.
      if (addressCode.defined) {
        // rawValue supplies the enum's string form; a defined input holding null sends null for
        // this key.
        writer.writeString("addressCode", addressCode.value?.rawValue)
      }
      if (categoryId.defined) {
        writer.writeString("categoryId", categoryId.value?.rawValue)
      }
      if (consumptionId.defined) {
        writer.writeString("consumptionId", consumptionId.value?.rawValue)
      }
      if (createdAt.defined) {
        writer.writeString("createdAt", createdAt.value?.rawValue)
      }
      if (gender.defined) {
        writer.writeString("gender", gender.value?.rawValue)
      }
      if (id.defined) {
        writer.writeString("id", id.value?.rawValue)
      }
      if (payment.defined) {
        writer.writeString("payment", payment.value?.rawValue)
      }
      if (startAt.defined) {
        writer.writeString("startAt", startAt.value?.rawValue)
      }
      if (status.defined) {
        writer.writeString("status", status.value?.rawValue)
      }
      if (totalPeople.defined) {
        writer.writeString("totalPeople", totalPeople.value?.rawValue)
      }
      if (userId.defined) {
        // Nothing limits how many fields are set, so several columns can be sent in one object.
        writer.writeString("userId", userId.value?.rawValue)
      }
    }
  }
}
