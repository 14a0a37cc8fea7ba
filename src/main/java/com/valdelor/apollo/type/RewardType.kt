package com.valdelor.apollo.type

import d.c.a.i.f_2

/**
 * Two reward kinds; any other server string maps to UNKNOWN__ through fromValue.
 */
enum class RewardType(private val rawValue: kotlin.String) : f_2 {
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

  override fun a(): kotlin.String = rawValue

  companion object {
    fun fromValue(rawValue: kotlin.String): RewardType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
