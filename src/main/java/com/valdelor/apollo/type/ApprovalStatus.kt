package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class ApprovalStatus(override val rawValue: String) : EnumValue {
  /**
   * 同意
   */
  ACCREDITED("ACCREDITED"),
  /**
   * 等待
   */
  AWAITING("AWAITING"),
  /**
   * 拒绝
   */
  REJECTED("REJECTED"),
  /**
   * Constant for unknown enum values.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The lookup is an exact, case-sensitive match. Any unrecognised string, e.g. "accredited", maps
   * to UNKNOWN__ instead of throwing.
   */
  companion object {
    /**
     * Find the enum constant that matches the given value, or [UNKNOWN__] if not found.
     */
    fun fromRawValue(rawValue: String): ApprovalStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
