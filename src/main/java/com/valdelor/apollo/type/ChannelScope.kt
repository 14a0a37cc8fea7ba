package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * Raw values are camel case, so "worldchannel" would not match WORLDCHANNEL.
 */
enum class ChannelScope(override val rawValue: kotlin.String) : EnumValue {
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

  companion object {
    /**
     * Exact comparison, so any unlisted string maps to UNKNOWN__.
     */
    fun fromValue(rawValue: kotlin.String): ChannelScope = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
