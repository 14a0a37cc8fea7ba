/*
 * Writes every filter of the NOT list as a nested object through its own marshaller, keeping list
 * order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class UserPhotoWhereInputNotListWriter(private val list: List<UserPhotoWhereInput>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
