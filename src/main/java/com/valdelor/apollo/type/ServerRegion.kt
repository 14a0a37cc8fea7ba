/*
 * Lists the server regions as enum constants, each carrying the exact string used on the GraphQL
 * wire as rawValue, with UNKNOWN__ standing for any value outside the list.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * rawValue casing differs from the constant name (APSHANGHAIFSI carries "apShanghaiFsi"), so
 * matching must use rawValue, not name.
 */
enum class ServerRegion(override val rawValue: kotlin.String) : EnumValue {
  APBANGKOK("apBangkok"),
  APBEIJING("apBeijing"),
  APCHENGDU("apChengdu"),
  APCHONGQING("apChongqing"),
  APGUANGZHOU("apGuangzhou"),
  APHONGKONG("apHongkong"),
  APMUMBAI("apMumbai"),
  APSEOUL("apSeoul"),
  APSHANGHAI("apShanghai"),
  APSHANGHAIFSI("apShanghaiFsi"),
  APSHENZHENFSI("apShenzhenFsi"),
  APSINGAPORE("apSingapore"),
  APTOKYO("apTokyo"),
  EUFRANKFURT("euFrankfurt"),
  EUMOSCOW("euMoscow"),
  NAASHBURN("naAshburn"),
  NASILICONVALLEY("naSiliconvalley"),
  NATORONTO("naToronto"),
  /**
   * AUTO GENERATED: Unknown enum value. Upgrade to get support for this value
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
