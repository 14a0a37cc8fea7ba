package com.app.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * Why a TaTa video review was decided so: passed, looks below the bar, blurred video, not the
 * person of the profile, unrelated content.
 */
enum class ReviewReason(override val rawValue: String) : EnumValue {
  PASS("PASS"),
  UNQUALIFIED("UNQUALIFIED"),
  VAGUE("VAGUE"),
  INCONFORMITY("INCONFORMITY"),
  IRRELEVANT("IRRELEVANT"),
  UNKNOWN__("UNKNOWN__");
}
