/*
 * Describes how to sort hong bao results as a GraphQL input object with seven optional SortOrder
 * fields; its marshaller writes only the fields the caller set, each as the enum's raw string.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class HongBaoOrderByInput(
    val allowType: Input<SortOrder> = Input.absent(),
    val coin: Input<SortOrder> = Input.absent(),
    val createdAt: Input<SortOrder> = Input.absent(),
    val id: Input<SortOrder> = Input.absent(),
    val isRandom: Input<SortOrder> = Input.absent(),
    val publisherId: Input<SortOrder> = Input.absent(),
    val total: Input<SortOrder> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Checking defined separates an absent field from an explicit null: an absent field is left
      // out of the output, while a defined field whose value is null passes null to the writer.
      if (allowType.defined) writer.writeString("allowType", allowType.value?.rawValue)
      if (coin.defined) writer.writeString("coin", coin.value?.rawValue)
      if (createdAt.defined) writer.writeString("createdAt", createdAt.value?.rawValue)
      if (id.defined) writer.writeString("id", id.value?.rawValue)
      if (isRandom.defined) writer.writeString("isRandom", isRandom.value?.rawValue)
      if (publisherId.defined) writer.writeString("publisherId", publisherId.value?.rawValue)
      if (total.defined) writer.writeString("total", total.value?.rawValue)
    }
  }
}
