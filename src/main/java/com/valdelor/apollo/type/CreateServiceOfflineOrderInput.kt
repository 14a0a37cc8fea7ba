/*
 * Builds the GraphQL input for creating an offline service order and writes it as named fields
 * through Apollo's InputFieldMarshaller. Fields wrapped in Input are written only when defined, so
 * absent ones are left out of the request, while the category id, times, price and head count are
 * always written. The secondary constructor maps the V2 form's arguments onto the primary one and
 * leaves both address fields and the custom text absent.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

/**
 * 创建线下服务订单
 */
data class CreateServiceOfflineOrderInput(
  /**
   * 地址
   */
  val address: Input<String> = Input.absent(),
  /**
   * 地址经纬度
   */
  val addressPoint: Input<LocationGeoPointInput> = Input.absent(),
  /**
   * 高德地图的地址id
   */
  val amapPoiId: Input<String?> = Input.absent(),
  /**
   * 是否匿名
   */
  val anonymous: Input<Boolean?> = Input.fromNullable(false),
  /**
   * 品类id
   */
  val cagetoryId: kotlin.String,
  /**
   * 详细地址
   */
  val detailAddress: Input<String> = Input.absent(),
  /**
   * 结束时间
   */
  val endAt: Any,
  /**
   * 性别要求
   */
  val gender: Input<Gender?> = Input.fromNullable(Gender.fromValue("UNKNOWN")),
  /**
   * 是否指定
   */
  val pinnedUserId: Input<String?> = Input.absent(),
  /**
   * 是否为 后结 模式
   */
  val postpaid: Input<Boolean> = Input.fromNullable(false),
  /**
   * 单价
   */
  val price: Double,
  /**
   * 开始时间
   */
  val startAt: Any,
  /**
   * 附加文本
   */
  val suctomDesc: Input<String> = Input.absent(),
  /**
   * 人数
   */
  val totalPeople: Int
) : InputType {
  /**
   * The same input in the V2 offline form's order: the picked place's POI id, anonymity, the
   * theme (category), end, gender asked for, the invited user, whether paid after, the reward per
   * person and hour, start and the number of people.
   */
  constructor(
      amapPoiId: String, anonymous: Input<Boolean?>, cagetoryId: String, endAt: Any, gender: Input<Gender?>,
      pinnedUserId: Input<String?>, postpaid: Input<Boolean>, price: Double, startAt: Any, promoteServiceNum: Int
  ) : this(
      amapPoiId = Input.optional(amapPoiId), anonymous = anonymous, cagetoryId = cagetoryId, endAt = endAt, gender = gender,
      pinnedUserId = pinnedUserId, postpaid = postpaid, price = price, startAt = startAt, totalPeople = promoteServiceNum
  )

  /**
   * Each check uses defined, not a null test, so an Input built from null is still sent as an
   * explicit null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (address.defined) {
      writer.writeString("address", address.value)
    }
    if (addressPoint.defined) {
      // A defined but null point writes a null object instead of calling a nested marshaller.
      writer.writeObject("addressPoint", addressPoint.value?.marshaller())
    }
    if (amapPoiId.defined) {
      // ID and DATETIME values go through writeCustom, so the adapter registered for that custom
      // type converts them.
      writer.writeCustom("amapPoiId", CustomType.ID, amapPoiId.value)
    }
    if (anonymous.defined) {
      writer.writeBoolean("anonymous", anonymous.value)
    }
    writer.writeCustom("cagetoryId", CustomType.ID, cagetoryId)
    if (detailAddress.defined) {
      writer.writeString("detailAddress", detailAddress.value)
    }
    // endAt is typed Any, so the DATETIME adapter must accept whatever value the caller passed.
    writer.writeCustom("endAt", CustomType.DATETIME, endAt)
    if (gender.defined) {
      // The enum is sent as its rawValue string; by default this is the value from
      // Gender.fromValue("UNKNOWN").
      writer.writeString("gender", gender.value?.rawValue)
    }
    if (pinnedUserId.defined) {
      writer.writeCustom("pinnedUserId", CustomType.ID, pinnedUserId.value)
    }
    // postpaid defaults to a defined false, so it is sent unless a caller passes an absent Input.
    if (postpaid.defined) {
      writer.writeBoolean("postpaid", postpaid.value)
    }
    writer.writeDouble("price", price)
    writer.writeCustom("startAt", CustomType.DATETIME, startAt)
    if (suctomDesc.defined) {
      writer.writeString("suctomDesc", suctomDesc.value)
    }
    // From the secondary constructor this carries promoteServiceNum.
    writer.writeInt("totalPeople", totalPeople)
  }
}
