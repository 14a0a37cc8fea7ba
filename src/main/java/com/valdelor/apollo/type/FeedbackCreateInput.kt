/*
 * Serializes the required contents string and nested storages input; neither is wrapped in Input,
 * so both are written on every call.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class FeedbackCreateInput(
  val contents: String,
  val storages: StorageCreateManyWithoutFeedbackInput
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("contents", contents)
    writer.writeObject("storages", storages.marshaller())
  }
}
