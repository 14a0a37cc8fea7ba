/*
 * Marshals a required connect list, writing each entry as a nested StorageWhereUniqueInput object,
 * in order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StorageCreateManyWithoutFeedbackInput(
  val connect: List<StorageWhereUniqueInput>
) : InputType {
  /**
   * The connect field is always written, even when the list is empty.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeList("connect") { listItemWriter ->
      connect.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }
}
