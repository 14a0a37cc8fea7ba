package com.valdelor.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * The states of an order in the V2 order detail: open for registration, agreed and waiting to
 * meet (joint court), completed, cancelled.
 */
enum class OrderStatus(override val rawValue: String) : EnumValue {
  AWAITREGISTRATION("AWAITREGISTRATION"),
  AWAITJOINTCOURT("AWAITJOINTCOURT"),
  COMPLETED("COMPLETED"),
  CANCELLED("CANCELLED"),
  UNKNOWN__("UNKNOWN__");
}
