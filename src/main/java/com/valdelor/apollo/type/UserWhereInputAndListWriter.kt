package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

// Writes each filter of the AND list as an object item.
class UserWhereInputAndListWriter(private val list: List<UserWhereInput?>) : InputFieldWriter.ListWriter {
  /**
   * A null element throws NullPointerException. Earlier elements are already written.
   */
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach { listItem ->
      listItemWriter.writeObject(listItem!!.marshaller())
    }
  }
}
