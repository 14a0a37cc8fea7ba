/*
 * Filters a hong bao relation with nested where-inputs under is and isNot, writing each defined
 * one as a nested object through that input's own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class HongBaoRelationFilter(
    val is_: Input<HongBaoWhereInput> = Input.absent(),
    val isNot: Input<HongBaoWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The property is named is_ because is is a Kotlin keyword, while the written key stays is.
      if (is_.defined) writer.writeObject("is", is_.value?.marshaller())
      if (isNot.defined) writer.writeObject("isNot", isNot.value?.marshaller())
    }
  }
}
