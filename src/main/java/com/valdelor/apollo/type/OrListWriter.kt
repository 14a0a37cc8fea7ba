/*
 * FaceIdAuthWhereInput uses this for its OR key; it marshals each element as a nested object, in
 * order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class OrListWriter(
  private val list: List<FaceIdAuthWhereInput>
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
