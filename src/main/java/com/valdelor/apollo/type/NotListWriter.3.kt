package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/** Writes every nested filter of the "NOT" list as an object. */
class NotListWriter(
  private val items: List<ServiceOrderOfflineWhereInput>
) : InputFieldWriter.ListWriter {
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    // Each item may hold its own nested lists, so writing recurses to any depth.
    for (item in items) {
      listItemWriter.writeObject(item.marshaller())
    }
  }
}
