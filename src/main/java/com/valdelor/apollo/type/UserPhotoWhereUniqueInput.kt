/*
 * Identifies one user photo by id or storageId and writes each defined value as an ID custom
 * scalar. Absent fields are omitted, and the code does not require exactly one of them to be set.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserPhotoWhereUniqueInput(
        val id: Input<String> = Input.absent(),
        val storageId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeCustom("id", CustomScalarType.ID, id.value)
    }
    if (storageId.defined) {
      writer.writeCustom("storageId", CustomScalarType.ID, storageId.value)
    }
  }
}
