package com.valdelor.apollo.type

import d.c.a.i.f_2

enum class RoomActionType(private val rawValue: kotlin.String) : f_2 {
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
  override fun a(): kotlin.String = rawValue

  companion object
}
