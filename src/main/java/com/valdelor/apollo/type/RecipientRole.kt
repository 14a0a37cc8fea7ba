package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Raw values differ in case: AA is uppercase, but RECIPIENT is sent as "recipient". fromRawValue
 * compares them exactly.
 */
enum class RecipientRole(override val rawValue: String) : EnumValue {
  /**
   * 平分
   */
  AA("AA"),
  /**
   * 指定
   */
  RECIPIENT("recipient"),
  /**
   * Constant for unknown enum values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Find the enum constant that matches the given value, or [UNKNOWN__] if not found.
     */
    fun fromRawValue(rawValue: String): RecipientRole =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
