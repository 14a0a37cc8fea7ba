package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * AUTH is the only listed mode; every other string maps to UNKNOWN__ through fromValue.
 */
enum class AuthMode(override val rawValue: kotlin.String) : EnumValue {
  /**
   * 普通鉴权
   */
  AUTH("auth"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromValue(rawValue: kotlin.String): AuthMode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
