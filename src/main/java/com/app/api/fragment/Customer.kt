package com.app.api.fragment

/**
 * The order timeouts (seconds) that the V2 order lists count down: waiting for sign-ups, paying,
 * and chatting after the end before the order completes by itself.
 */
class Customer(private val waitTimeout: Int?, private val payTimeout: Int?, private val chatTimeout: Int?) {
  fun waitTimeout() = waitTimeout
  fun payTimeout() = payTimeout
  fun chatTimeout() = chatTimeout

  companion object {
    const val DOCUMENT = "fragment Customer on OrderTimeouts { waitTimeout payTimeout chatTimeout }"
  }
}
