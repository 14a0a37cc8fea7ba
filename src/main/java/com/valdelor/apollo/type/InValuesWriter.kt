/*
 * Writes each list element in order as a DATETIME custom scalar, filling the "in" list of
 * DateTimeFilter.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class InValuesWriter(
  private val list: List<Any>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach {
      listItemWriter.writeCustom(CustomScalarType.DATETIME, it)
    }
  }
}
