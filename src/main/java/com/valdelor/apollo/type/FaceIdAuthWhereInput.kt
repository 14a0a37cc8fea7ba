/*
 * Holds a filter as an Apollo input object and serializes it field by field. Each property is an
 * Input, so an absent field is skipped entirely, while a defined null is passed to the writer as
 * null. The AND, NOT and OR lists recurse: their list writers call marshaller on every nested
 * filter.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class FaceIdAuthWhereInput(
  val aND: Input<List<FaceIdAuthWhereInput>?> = Input.absent(),
  val bestFrameBase64: Input<StringFilter?> = Input.absent(),
  val bestFrameList: Input<StringFilter?> = Input.absent(),
  val description: Input<StringFilter?> = Input.absent(),
  val nOT: Input<List<FaceIdAuthWhereInput>?> = Input.absent(),
  val oR: Input<List<FaceIdAuthWhereInput>?> = Input.absent(),
  val requestId: Input<StringFilter?> = Input.absent(),
  val result: Input<StringFilter?> = Input.absent(),
  val sim: Input<FloatFilter?> = Input.absent(),
  val disabledAt: Input<DateTimeFilter?> = Input.absent(),
  val id: Input<StringFilter?> = Input.absent(),
  val status: Input<ApprovalStatus?> = Input.absent(),
  val user: Input<UserRelationFilter?> = Input.absent(),
  val valiTime: Input<DateTimeFilter?> = Input.absent()
) : InputType {
  /**
   * The key strings here, not the property names, set the wire format: most are capitalised
   * ("BestFrameBase64"), but disabledAt, id, status, user and valiTime stay lowercase.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // A defined null list passes null instead of a list writer, and a non-null list is wrapped
      // so its elements are marshalled when the writer calls write.
      writer.writeList("AND", aND.value?.let { list ->
      AndListWriter(list)
      })
    }
    if (bestFrameBase64.defined) {
      writer.writeObject("BestFrameBase64", bestFrameBase64.value?.marshaller())
    }
    if (bestFrameList.defined) {
      writer.writeObject("BestFrameList", bestFrameList.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("Description", description.value?.marshaller())
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { list ->
      NotListWriter(list)
      })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { list ->
      OrListWriter(list)
      })
    }
    if (requestId.defined) {
      writer.writeObject("RequestId", requestId.value?.marshaller())
    }
    if (result.defined) {
      writer.writeObject("Result", result.value?.marshaller())
    }
    if (sim.defined) {
      writer.writeObject("Sim", sim.value?.marshaller())
    }
    if (disabledAt.defined) {
      writer.writeObject("disabledAt", disabledAt.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (status.defined) {
      // The enum is sent as its rawValue string rather than as a nested object.
      writer.writeString("status", status.value?.rawValue)
    }
    if (user.defined) {
      writer.writeObject("user", user.value?.marshaller())
    }
    if (valiTime.defined) {
      writer.writeObject("valiTime", valiTime.value?.marshaller())
    }
  }
}
