package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class RoomActionType(override val rawValue: kotlin.String) : EnumValue {
  /**
   * 行为动作消息
   */
  ACTION("ACTION"),
  LIP("LIP"),
  /**
   * 静默动作
   */
  SILENT("SILENT"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Raw values here are uppercase and equal the constant names.
   */
  companion object
}
