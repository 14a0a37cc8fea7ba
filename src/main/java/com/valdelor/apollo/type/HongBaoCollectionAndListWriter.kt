/*
 * Writes each HongBaoCollectionWhereInput as a nested object for the filter's AND list, in list
 * order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class HongBaoCollectionAndListWriter(
  private val list: List<HongBaoCollectionWhereInput>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
