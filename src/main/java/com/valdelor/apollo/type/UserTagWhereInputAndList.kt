/*
 * Passes the AND filters to the list writer, marshalling each one in order; an empty list writes
 * no items.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class UserTagWhereInputAndList(
  private val items: List<UserTagWhereInput>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    items.forEach {listItemWriter.writeObject(it.marshaller()) }
  }
}
