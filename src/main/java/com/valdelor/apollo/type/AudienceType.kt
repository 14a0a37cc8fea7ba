package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Each constant carries the exact string passed to the server; matching in fromValue is
 * case-sensitive.
 */
enum class AudienceType(override val rawValue: kotlin.String) : EnumValue {
  /**
   * 全部
   */
  ALL("all"),
  CONSUMER("consumer"),
  /**
   * 女性
   */
  FEMALE("female"),
  /**
   * 男性
   */
  MALE("male"),
  PROVIDER("provider"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Never throws: "All" or any unlisted string maps to UNKNOWN__, since "all" matches only
     * lowercase.
     */
    fun fromValue(rawValue: kotlin.String): AudienceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
