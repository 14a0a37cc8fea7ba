package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Same raw values as PaymentChannel, but a separate type that cannot be used in its place.
 */
enum class PaymentMethod(override val rawValue: String) : EnumValue {
  /**
   * Alipay
   */
  ALIPAY("Alipay"),
  /**
   * WeChat
   */
  WECHAT("WeChat"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
