package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * rawValue, not the constant name, is the string written for each value.
 */
enum class ReportableTypes(
  override val rawValue: String
) : EnumValue {
  MOMENT("MOMENT"),
  USER("USER"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
