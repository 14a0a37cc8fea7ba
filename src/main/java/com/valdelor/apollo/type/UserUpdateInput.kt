/*
 * Serializes a user update payload into GraphQL input fields through a marshaller. Each optional
 * field is wrapped in Input and written only when defined, so Input.absent() leaves it out while a
 * defined null still reaches the writer. The one plain field, username, is always written, and the
 * nested location and recruiter values delegate to their own marshallers.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserUpdateInput(
  val address: Input<String> = Input.absent(),
  val addressCode: Input<String> = Input.absent(),
  val allowVideoChat: Input<Boolean> = Input.absent(),
  val avatarId: Input<String> = Input.absent(),
  val bio: Input<String> = Input.absent(),
  val birthday: Input<Any> = Input.absent(),
  val gender: Input<Gender> = Input.absent(),
  val height: Input<Int> = Input.absent(),
  val job: Input<String> = Input.absent(),
  val notDisturb: Input<String> = Input.absent(),
  val point: Input<LocationGeoPointInput> = Input.absent(),
  val recruiter: Input<UserUpdateOneWithoutRecruitsInput> = Input.absent(),
  val show: Input<Boolean> = Input.absent(),
  val showLocation: Input<Boolean> = Input.absent(),
  val urgentContacts: Input<String> = Input.absent(),
  val username: String,
  val width: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (address.defined) {
      writer.writeString("address", address.value)
    }
    if (addressCode.defined) {
      // Written as the ID custom scalar rather than as a plain string, like avatarId below.
      writer.writeCustom("addressCode", CustomScalarType.ID, addressCode.value)
    }
    if (allowVideoChat.defined) {
      writer.writeBoolean("allowVideoChat", allowVideoChat.value)
    }
    if (avatarId.defined) {
      writer.writeCustom("avatarId", CustomScalarType.ID, avatarId.value)
    }
    if (bio.defined) {
      writer.writeString("bio", bio.value)
    }
    if (birthday.defined) {
      // The birthday field is typed Any, so its encoding depends on how the DATETIME custom scalar
      // is handled.
      writer.writeCustom("birthday", CustomScalarType.DATETIME, birthday.value)
    }
    if (gender.defined) {
      // The enum goes out as its rawValue, and a defined null gender writes null through the safe
      // call.
      writer.writeString("gender", gender.value?.rawValue)
    }
    if (height.defined) {
      writer.writeInt("height", height.value)
    }
    if (job.defined) {
      writer.writeString("job", job.value)
    }
    if (notDisturb.defined) {
      writer.writeString("notDisturb", notDisturb.value)
    }
    if (point.defined) {
      // The nested input writes itself through its own marshaller, and a defined null value passes
      // a null marshaller.
      writer.writeObject("point", point.value?.marshaller())
    }
    if (recruiter.defined) {
      writer.writeObject("recruiter", recruiter.value?.marshaller())
    }
    if (show.defined) {
      writer.writeBoolean("show", show.value)
    }
    if (showLocation.defined) {
      writer.writeBoolean("showLocation", showLocation.value)
    }
    if (urgentContacts.defined) {
      writer.writeString("urgentContacts", urgentContacts.value)
    }
    // The username field is neither Input nor nullable, so every request carries it.
    writer.writeString("username", username)
    if (width.defined) {
      writer.writeInt("width", width.value)
    }
  }
}
