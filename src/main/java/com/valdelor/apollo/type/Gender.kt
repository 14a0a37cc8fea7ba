package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * UNKNOWN is a real server value; UNKNOWN__ only marks strings not listed here.
 */
enum class Gender(override val rawValue: kotlin.String) : EnumValue {
  FEMALE("FEMALE"),
  MALE("MALE"),
  UNKNOWN("UNKNOWN"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * fromValue("UNKNOWN") gives UNKNOWN, while an unlisted string gives UNKNOWN__.
     */
    fun fromValue(rawValue: kotlin.String): Gender = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
