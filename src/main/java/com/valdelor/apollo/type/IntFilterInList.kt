/*
 * Hands the "in" integers to Apollo's list item writer one at a time, keeping their list order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class IntFilterInList(
  private val list: List<Int>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (i in list) {
      listItemWriter.writeInt(i)
    }
  }
}
