package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

/**
 * 创建视频通话订单
 */
data class CreateServiceVideoChatOrderInput(
  /**
   * 地址码
   */
  val addressCode: Input<String> = Input.absent(),
  /**
   * 是否匿名
   */
  val anonymous: Input<Boolean?> = Input.fromNullable(false),
  /**
   * 品类id
   */
  val cagetoryId: kotlin.String,
  /**
   * 价格(硬币)
   */
  val coin: Int,
  /**
   * 性别要求
   */
  val gender: Input<Gender?> = Input.fromNullable(Gender.fromValue("UNKNOWN")),
  /**
   * 是否指定
   */
  val pinnedUserId: Input<String?> = Input.absent()
) : InputType {
  /**
   * The same input under the V2 video form's names: the region's adcode, the skill (category) id,
   * the price in coins and the gender asked for.
   */
  constructor(address: Input<String>, anonymous: Input<Boolean?>, skillId: String, price: Int, demand: Input<Gender?>) :
      this(address, anonymous, skillId, price, demand, Input.absent())

  /**
   * The anonymous (false) and gender defaults are defined, so they are written even when the
   * caller never sets them. Only absent inputs are omitted.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (addressCode.defined) {
      writer.writeString("addressCode", addressCode.value)
    }
    if (anonymous.defined) {
      writer.writeBoolean("anonymous", anonymous.value)
    }
    writer.writeCustom("cagetoryId", CustomType.ID, cagetoryId)
    // coin is required, so it is written on every call.
    writer.writeInt("coin", coin)
    if (gender.defined) {
      writer.writeString("gender", gender.value?.rawValue)
    }
    if (pinnedUserId.defined) {
      writer.writeCustom("pinnedUserId", CustomType.ID, pinnedUserId.value)
    }
  }
}
