/*
 * Passes the OR filters to the list writer one by one in order, and each element recurses into its
 * own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class UserTagWhereInputOrList(
  private val items: List<UserTagWhereInput>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    items.forEach {listItemWriter.writeObject(it.marshaller()) }
  }
}
