/*
 * Writes each TaskState in the list as its rawValue string, in list order, for the filter's in
 * field.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class InListWriter(
    private val items: List<TaskState>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      items.forEach {
        item ->
        listItemWriter.writeString(item.rawValue)
      }
    }
}
