package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Five review outcomes; only PASS is documented as approval.
 */
enum class ReviewResult(override val rawValue: kotlin.String) : EnumValue {
  INCONFORMITY("inconformity"),
  IRRELEVANT("irrelevant"),
  /** 
   *  通过 
   */
  PASS("pass"),
  UNQUALIFIED("unqualified"),
  /** 
   *  不详细 
   */
  VAGUE("vague"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact match; unlisted strings become UNKNOWN__ rather than throwing.
     */
    fun fromValue(rawValue: kotlin.String): ReviewResult = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
