/*
 * Turns a relation filter over blacklist entries into GraphQL input by writing the every, none and
 * some conditions only when they were set. Each condition's content comes from the nested
 * UserBlacklistWhereInput marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UserBlacklistListRelationFilter(
    val every: Input<UserBlacklistWhereInput> = Input.absent(),
    val none: Input<UserBlacklistWhereInput> = Input.absent(),
    val some: Input<UserBlacklistWhereInput> = Input.absent()
 ):InputType {
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // An Input left at its absent default is skipped entirely. One that is defined but holds
        // null passes a null marshaller, so the field is sent as an explicit null instead of being
        // left out.
        if (every.defined) {
          writer.writeObject("every", every.value?.marshaller())
        }
        if (none.defined) {
          writer.writeObject("none", none.value?.marshaller())
        }
        if (some.defined) {
          writer.writeObject("some", some.value?.marshaller())
        }
      }
    }
  }
}
