package com.valdelor.api.fragment

/**
 * The order times (seconds) of the V2 order detail: how long an order is open for registration,
 * how long a payment or a choice may wait, and when an ended order completes by itself.
 */
data class OrderConfig(val registrationSeconds: Int?, val confirmSeconds: Int?, val autoCompleteSeconds: Int?) {
  companion object {
    const val DOCUMENT = "fragment OrderConfig on OrderSetting { registrationSeconds confirmSeconds autoCompleteSeconds }"
  }
}
