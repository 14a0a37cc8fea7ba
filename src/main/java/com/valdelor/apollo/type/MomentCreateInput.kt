/*
 * Builds the input object for creating a moment: contents, id and imgInfo are written as strings,
 * and storages calls its own marshaller for the nested create input. Each field is written only
 * when its Input is defined. A field left at Input.absent() omits its key, while a defined null is
 * still written, as null.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MomentCreateInput(
  val contents: Input<String> = Input.absent(),
  val id: Input<String> = Input.absent(),
  val imgInfo: Input<String> = Input.absent(),
  val storages: Input<StorageCreateManyWithoutStorageOnMomentInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (contents.defined) {
        writer.writeString("contents", contents.value)
      }
      if (id.defined) {
        writer.writeString("id", id.value)
      }
      if (imgInfo.defined) {
        writer.writeString("imgInfo", imgInfo.value)
      }
      if (storages.defined) {
        writer.writeObject("storages", storages.value?.marshaller())
      }
    }
  }
}
