/*
 * Passes the NOT filters to the list writer in list order; an empty list writes no items.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class UserTagWhereInputNotList(
  private val items: List<UserTagWhereInput>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    items.forEach {listItemWriter.writeObject(it.marshaller()) }
  }
}
