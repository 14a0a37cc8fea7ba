package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Raw values are lowercase: ASC sends "asc".
 */
enum class SortOrder(override val rawValue: kotlin.String) : EnumValue {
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

  companion object
}
