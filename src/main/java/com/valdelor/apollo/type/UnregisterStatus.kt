package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class UnregisterStatus(override val rawValue: String) : EnumValue {
  /**
   * 注销
   */
  UNREGISTER("UNREGISTER"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The companion is empty, so no fromRawValue lookup is defined here.
   */
  companion object
}
