/*
 * Marshals an optional connect list, handing the writing of each item to ConnectListWriter.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StorageCreateManyWithoutStorageOnMomentInput(
  val connect: Input<List<StorageWhereUniqueInput>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (connect.defined) {
      writer.writeList("connect", connect.value?.let { ConnectListWriter(it)
            })
    }
  }
}
