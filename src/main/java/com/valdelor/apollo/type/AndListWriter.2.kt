package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

// Writes each nested filter of the list as an object item.
class AndListWriter(
  private val items: List<HongBaoWhereInput>
) : InputFieldWriter.ListWriter {

  /**
   * Items keep list order, and an empty list writes no items.
   */
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    items.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
