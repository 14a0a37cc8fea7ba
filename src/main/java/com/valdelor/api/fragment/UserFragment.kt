package com.valdelor.api.fragment

import com.valdelor.apollo.type.Gender

/**
 * A user of the V2 order detail: who, and whether and at what price per minute the user takes
 * video calls.
 */
data class UserFragment(
    val id: String,
    val nickname: String?,
    val avatar: Avatar?,
    val birthday: Any?,
    val gender: Gender?,
    val callEnabled: Boolean?,
    val callSetting: CallSetting?
) {
  data class Avatar(val url: String?)

  data class CallSetting(val pricePerMinute: Int?)

  companion object {
    const val DOCUMENT = "fragment UserFragment on User { id nickname avatar { url } birthday gender callEnabled " +
        "callSetting { pricePerMinute } }"
  }
}
