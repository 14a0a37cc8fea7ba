/*
 * Builds a filter over wealth history records as a GraphQL input object. Every field defaults to
 * Input.absent(), and marshaller() writes only defined fields, so absent ones are left out while a
 * defined field holding null hands null to the writer. AND, NOT and OR nest further filters of
 * this same type through their own list writers.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WealthHistoryWhereInput(
        val aND: Input<List<WealthHistoryWhereInput>> = Input.absent(),
        val nOT: Input<List<WealthHistoryWhereInput>> = Input.absent(),
        val oR: Input<List<WealthHistoryWhereInput>> = Input.absent(),
        val createdAt: Input<DateTimeFilter> = Input.absent(),
        val id: Input<StringFilter> = Input.absent(),
        val status: Input<EnumApprovalStatusEnumFilter> = Input.absent(),
        val type: Input<WalletFlowType> = Input.absent(),
        val updatedAt: Input<DateTimeFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      writer.writeList("AND", aND.value?.let { WealthHistoryWhereInputAndList(it) })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { WealthHistoryWhereInputNotList(it) })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { WealthHistoryWhereInputOrList(it) })
    }
    if (createdAt.defined) {
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (status.defined) {
      writer.writeObject("status", status.value?.marshaller())
    }
    // The enum goes out as its rawValue string, while the filter fields write nested objects
    // through their own marshallers.
    if (type.defined) {
      writer.writeString("type", type.value?.rawValue)
    }
    if (updatedAt.defined) {
      writer.writeObject("updatedAt", updatedAt.value?.marshaller())
    }
  }
}
