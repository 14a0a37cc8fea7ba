package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Two reward kinds; any other server string maps to UNKNOWN__ through fromValue.
 */
enum class RewardType(override val rawValue: kotlin.String) : EnumValue {
  /**
   * 陪诊币
   */
  COIN("coin"),
  /**
   * 礼物
   */
  GIFT("gift"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromValue(rawValue: kotlin.String): RewardType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
