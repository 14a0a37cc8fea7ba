package com.valdelor.apollo.type

import d.c.a.i.f_2

/**
 * AUTH is the only listed mode; every other string maps to UNKNOWN__ through fromValue.
 */
enum class AuthMode(private val rawValue: kotlin.String) : f_2 {
  /**
   * 普通鉴权
   */
  AUTH("auth"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  override fun a(): kotlin.String = rawValue

  companion object {
    fun fromValue(rawValue: kotlin.String): AuthMode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
