/*
 * Wraps an optional unique user selector into a nested input whose single field, connect, is
 * written as a child object only when defined.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserUpdateOneWithoutRecruitsInput(val connect: Input<UserWhereUniqueInput> = Input.absent()) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      if (connect.defined) {
        it.writeObject("connect", connect.value?.marshaller())
      }
    }
  }
}
