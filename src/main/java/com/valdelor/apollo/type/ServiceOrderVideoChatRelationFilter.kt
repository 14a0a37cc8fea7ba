/*
 * Serializes a relation filter on a video-chat record as the GraphQL input fields "is" and
 * "isNot". Each field holds a nested where-input that writes itself through its own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ServiceOrderVideoChatRelationFilter(
  val is_: Input<ServiceOrderVideoChatWhereInput> = Input.absent(),
  val isNot: Input<ServiceOrderVideoChatWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (is_.defined) {
        // A field left absent is skipped entirely. A defined field whose value is null passes null
        // to writeObject instead of a nested marshaller.
        is_.value.let { writer.writeObject("is", it?.marshaller())}
      }
      if (isNot.defined) {
        isNot.value.let { writer.writeObject("isNot", it?.marshaller())}
      }
    }
  }
}
