/*
 * Hands the notIn integers to Apollo's list item writer in list order; an empty list writes no
 * items.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class IntFilterNotInList(
  private val list: List<Int>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (i in list) {
      listItemWriter.writeInt(i)
    }
  }
}
