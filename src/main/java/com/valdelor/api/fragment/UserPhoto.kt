package com.valdelor.api.fragment

/**
 * A picture or video of the V2 own album: the label shown on its tile (the verification video's
 * status), whether it is the paid ("red-packet") one and whether it was paid for, and its storage:
 * the once-only preview of a paid item not yet paid for, or the stored file's URLs.
 */
data class UserPhoto(
  val title: String,
  val id: String,
  val isPayPhoto: Boolean,
  val hasPaid: Boolean,
  val extend: Extend
) {
  data class Extend(
    val __typename: String,
    val asOnlyOnce: AsOnlyOnce?,
    val asStorage: AsStorage?
  )

  data class AsOnlyOnce(
    val __typename: String,
    val url: String,
    val mimeType: String
  )

  data class AsStorage(
    val __typename: String,
    val originUrl: String,
    val imageUrl: String,
    val thumbnailUrl: String,
    val videoSnapshot: String,
    val mimeType: String
  )
}
