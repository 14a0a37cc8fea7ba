package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Raw values keep mixed case, so "alipay" or "wechat" are not these constants.
 */
enum class PaymentChannel2(override val rawValue: kotlin.String) : EnumValue {
  /**
   * 支付宝
   */
  ALIPAY("Alipay"),
  /**
   * 微信
   */
  WECHAT("WeChat"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
