/*
 * Writes each HongBaoCollectionWhereInput as a nested object for the filter's NOT list; an empty
 * list writes no items.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class HongBaoCollectionNotListWriter(
  private val list: List<HongBaoCollectionWhereInput>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
