/*
 * Writes each StorageWhereUniqueInput in the list as a nested object through a ListItemWriter, in
 * list order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class ConnectListWriter(private val list: List<StorageWhereUniqueInput>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
