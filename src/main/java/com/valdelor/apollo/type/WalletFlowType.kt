package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Four flow kinds, all lowercase raw values, for example RECHARGE sends "recharge".
 */
enum class WalletFlowType(override val rawValue: kotlin.String) : EnumValue {
  /**
   * 提现
   */
  CASHOUT("cashout"),
  /**
   * 消费
   */
  EXPENDITURE("expenditure"),
  /**
   * 收入
   */
  INCOME("income"),
  /**
   * 充值
   */
  RECHARGE("recharge"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");


  companion object {
    /**
     * Exact match; unlisted strings map to UNKNOWN__, never null.
     */
    fun fromValue(rawValue: kotlin.String): WalletFlowType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
