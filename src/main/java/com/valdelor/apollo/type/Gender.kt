package com.valdelor.apollo.type

import d.c.a.i.f_2

/**
 * UNKNOWN is a real server value; UNKNOWN__ only marks strings not listed here.
 */
enum class Gender(private val rawValue: kotlin.String) : f_2 {
  FEMALE("FEMALE"),
  MALE("MALE"),
  UNKNOWN("UNKNOWN"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  override fun a(): kotlin.String = rawValue

  companion object {
    /**
     * fromValue("UNKNOWN") gives UNKNOWN, while an unlisted string gives UNKNOWN__.
     */
    fun fromValue(rawValue: kotlin.String): Gender = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
