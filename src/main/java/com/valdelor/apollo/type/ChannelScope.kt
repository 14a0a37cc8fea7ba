package com.valdelor.apollo.type

import d.c.a.i.f_2

/**
 * Raw values are camel case, so "worldchannel" would not match WORLDCHANNEL.
 */
enum class ChannelScope(private val rawValue: kotlin.String) : f_2 {
  /**
   * 普通频道
   */
  USUAL("usual"),
  /**
   * 全站聊天室
   */
  WORLDCHANNEL("worldChannel"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  override fun a(): kotlin.String = rawValue

  companion object {
    /**
     * Exact comparison, so any unlisted string maps to UNKNOWN__.
     */
    fun fromValue(rawValue: kotlin.String): ChannelScope = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
