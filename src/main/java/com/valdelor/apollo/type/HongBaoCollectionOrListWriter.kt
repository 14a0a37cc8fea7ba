/*
 * Feeds the filter's OR list by writing every HongBaoCollectionWhereInput, in order, as its own
 * nested object.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class HongBaoCollectionOrListWriter(
  private val list: List<HongBaoCollectionWhereInput>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
