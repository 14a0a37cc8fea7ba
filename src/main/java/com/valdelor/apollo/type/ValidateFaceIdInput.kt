/*
 * Carries the image and video ids, liveness type and region for a face check; the four required
 * fields are always written, and isShow only when defined.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ValidateFaceIdInput(
  val imageId: String,
  val isShow: Input<Boolean> = Input.optional(false),
  val livenessType: RoomActionType,
  val region: ServerRegion,
   val videoId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      it.writeString("imageId", imageId)
      if (isShow.defined) {
        it.writeBoolean("isShow", isShow.value)
      }
      it.writeString("livenessType", livenessType.rawValue)
      it.writeString("region", region.rawValue)
      it.writeString("videoId", videoId)
    }
  }
}
