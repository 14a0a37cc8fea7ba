package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class CaseSensitivity(override val rawValue: kotlin.String) : EnumValue {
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

  companion object
}
