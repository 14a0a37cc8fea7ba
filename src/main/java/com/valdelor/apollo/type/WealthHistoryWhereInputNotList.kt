/*
 * Writes the NOT filter list for WealthHistoryWhereInput, marshalling each filter as a nested
 * object in list order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class WealthHistoryWhereInputNotList(
  private val list: List<WealthHistoryWhereInput>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach { item -> listItemWriter.writeObject(item.marshaller())
    }
  }
}
