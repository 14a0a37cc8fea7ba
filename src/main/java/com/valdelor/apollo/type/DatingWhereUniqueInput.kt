/*
 * Builds the unique selector by an optional id, written as an ID custom scalar.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter used to select a unique Dating
 */
data class DatingWhereUniqueInput(
  val id: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent id writes no key, while a defined null writes a null id.
      if (id.defined) {
        writer.writeCustom("id", CustomScalarType.ID, id.value)
      }
    }
  }
}
