/*
 * Marshals a create input whose fields are all non-optional, so marshal writes each of the eight
 * keys unconditionally, in declaration order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Allows you to perform unchecked create operations
 * 允许您执行未选中的创建操作
 */
data class DatingUncheckedCreateInput(
  val addressCode: String,
  val categoryId: String,
  val consumptionId: String,
  val gender: Gender,
  val payment: RecipientRole,
  val startAt: Any,
  val totalPeople: Int,
  val userId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("addressCode", addressCode)
      // ID fields go through writeCustom with CustomScalarType.ID rather than writeString, so the
      // ID scalar's handling decides their encoding.
      writer.writeCustom("categoryId", CustomScalarType.ID, categoryId)
      writer.writeCustom("consumptionId", CustomScalarType.ID, consumptionId)
      // Enum fields are sent as their rawValue strings.
      writer.writeString("gender", gender.rawValue)
      writer.writeString("payment", payment.rawValue)
      // startAt is typed Any, so its value goes to the DATETIME custom scalar without a
      // compile-time check and must match what that scalar accepts.
      writer.writeCustom("startAt", CustomScalarType.DATETIME, startAt)
      writer.writeInt("totalPeople", totalPeople)
      writer.writeCustom("userId", CustomScalarType.ID, userId)
    }
  }
}
