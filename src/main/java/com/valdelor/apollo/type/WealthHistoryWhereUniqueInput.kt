/*
 * Filters by a single required id, written through the ID custom scalar rather than as a plain
 * string.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WealthHistoryWhereUniqueInput(
        val id: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("id", CustomScalarType.ID, id)
  }
}
