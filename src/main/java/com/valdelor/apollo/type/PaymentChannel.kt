package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Raw values are mixed case ("Alipay", "WeChat") and differ from the constant names, so send
 * rawValue, not name.
 */
enum class PaymentChannel(override val rawValue: String) : EnumValue {
  /**
   * 支付宝
   */
  ALIPAY("Alipay"),
  /**
   * 微信
   */
  WECHAT("WeChat"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
