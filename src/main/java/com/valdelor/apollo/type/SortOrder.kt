package com.valdelor.apollo.type

import d.c.a.i.f_2

/**
 * Raw values are lowercase: ASC sends "asc".
 */
enum class SortOrder(private val rawValue: kotlin.String) : f_2 {
  /**
   * ascending order
   */
  ASC("asc"),
  /**
   * descending order
   */
  DESC("desc"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  override fun a(): kotlin.String = rawValue

  companion object
}
