/*
 * Writes every filter of the AND list as a nested object, in list order; an empty list yields no
 * items.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class UserPhotoWhereInputAndListWriter(private val list: List<UserPhotoWhereInput>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
