package com.valdelor.apollo.type

import d.c.a.i.f_2

/**
 * Raw values keep mixed case, so "alipay" or "wechat" are not these constants.
 */
enum class PaymentChannel2(private val rawValue: kotlin.String) : f_2 {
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

  override fun a(): kotlin.String = rawValue

  companion object
}
