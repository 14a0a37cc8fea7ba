package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/** Writes every nested filter of the "OR" list as an object. */
class OrListWriter(
  private val items: List<ServiceOrderOfflineWhereInput>
) : InputFieldWriter.ListWriter {
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    // Items keep their order; an empty list writes an empty list, not null.
    for (item in items) {
      listItemWriter.writeObject(item.marshaller())
    }
  }
}
