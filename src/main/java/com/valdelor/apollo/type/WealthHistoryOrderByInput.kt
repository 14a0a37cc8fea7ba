/*
 * Sorts wealth history by createdAt, updatedAt or both, writing each direction's raw string only
 * when that field was set.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WealthHistoryOrderByInput(
  val createdAt: Input<SortOrder> = Input.absent(),
  val updatedAt: Input<SortOrder> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      if (createdAt.defined) {
        // With both set, createdAt is written before updatedAt, and a defined null yields a null
        // string.
        it.writeString("createdAt", createdAt.value?.rawValue)
      }
      if (updatedAt.defined) {
        it.writeString("updatedAt", updatedAt.value?.rawValue)
      }
    }
  }
}
