package com.valdelor.apollo.type

import d.c.a.i.f_2

enum class CaseSensitivity(private val rawValue: kotlin.String) : f_2 {
  /**
   * DEFAULT sends "default", lowercase, unlike the constant name.
   */
  DEFAULT("default"),
  /**
   * 大小写不敏感
   */
  INSENSITIVE("insensitive"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  override fun a(): kotlin.String = rawValue

  companion object
}
