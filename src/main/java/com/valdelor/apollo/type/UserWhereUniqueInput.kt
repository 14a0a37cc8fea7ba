/*
 * Holds five optional string keys that can each single out one user, and writes each key only when
 * it was set, always in the same order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserWhereUniqueInput(
  val email: Input<String> = Input.absent(),
  val id: Input<String> = Input.absent(),
  val nanoId: Input<String> = Input.absent(),
  val phone: Input<String> = Input.absent(),
   val username: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      // A field set explicitly to null is still written, as a null string, while an absent field
      // is left out entirely.
      if (email.defined) {
        it.writeString("email", email.value)
      }
      if (id.defined) {
        it.writeString("id", id.value)
      }
      if (nanoId.defined) {
        it.writeString("nanoId", nanoId.value)
      }
      if (phone.defined) {
        it.writeString("phone", phone.value)
      }
      if (username.defined) {
        it.writeString("username", username.value)
      }
    }
  }
}
