package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * 时间单位
 */
enum class TimeUnit2(override val rawValue: String) : EnumValue {
  /**
   * 天
   */
  DAY("day"),
  /**
   * 时
   */
  HOUR("hour"),
  /**
   * 月
   */
  MONTH("month"),
  /**
   * 年
   */
  YEAR("year"),
  /**
   * Constant for unknown enum values.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Raw values are lowercase, so only "day" maps to DAY. "DAY" falls back to UNKNOWN__, as does
   * any other unmatched string.
   */
  companion object {
    /**
     * Find the enum constant that matches the given value, or [UNKNOWN__] if not found.
     */
    fun fromRawValue(rawValue: String): TimeUnit2 =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
