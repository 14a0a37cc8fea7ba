package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

// Writes each nested filter of the list as an object item.
class NotListWriter(
  private val items: List<HongBaoWhereInput>
) : InputFieldWriter.ListWriter {

  /**
   * Each item marshals its own nested AND/NOT/OR lists, so deep filter trees recurse.
   */
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    items.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
