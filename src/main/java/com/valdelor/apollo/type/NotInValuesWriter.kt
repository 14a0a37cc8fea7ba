/*
 * Writes each element in order as a DATETIME custom scalar for DateTimeFilter's "notIn" list.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class NotInValuesWriter(
  private val list: List<Any>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach {
      listItemWriter.writeCustom(CustomScalarType.DATETIME, it)
    }
  }
}
