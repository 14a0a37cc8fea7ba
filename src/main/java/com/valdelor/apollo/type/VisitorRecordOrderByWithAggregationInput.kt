/*
 * Orders visitor records by one required updatedAt direction, which is always written as the
 * enum's raw string value.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class VisitorRecordOrderByWithAggregationInput(val updatedAt: SortOrder) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      it.writeString("updatedAt", updatedAt.rawValue)
    }
  }
}
