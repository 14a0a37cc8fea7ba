package com.app.api.fragment

import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.TaskState

/**
 * An order of the V2 order lists (the list revision of the order schema): its parties (the
 * customer when the viewer serves it, the receiver when the viewer ordered), the meeting place,
 * the offline details or the video-call tip, and the members who signed up.
 */
class OrderDetail(
    val id: String,
    private val orderId: String,
    private val anonymous: Boolean,
    private val statusText: String?,
    private val status: TaskState?,
    private val createdAt: Any?,
    private val startTime: Any?,
    private val parties: Parties,
    private val pickup: Pickup,
    private val extra: Extra?,
    private val members: List<Member>?,
    val review: Review?
) {
  fun orderId() = orderId
  fun isAnonymous() = anonymous
  fun statusText() = statusText
  fun status() = status
  fun createdAt() = createdAt
  fun startTime() = startTime
  fun parties() = parties
  fun pickup() = pickup
  fun extra() = extra
  fun members() = members

  class Parties(private val customer: Party?, private val receiver: Party?) {
    fun customer() = customer
    fun receiver() = receiver
  }

  class Party(private val id: String, private val nickname: String?, private val avatar: Photo?, private val info: Any?, private val gender: Gender?) {
    fun id() = id
    fun nickname() = nickname
    fun avatar() = avatar
    fun info() = info
    fun gender() = gender
  }

  class Photo(private val url: String?) {
    fun url() = url
  }

  class Pickup(private val place: Place) {
    fun place() = place
  }

  class Place(private val detail: PlaceDetail) {
    fun detail() = detail
  }

  class PlaceDetail(private val name: String?) {
    fun name() = name
  }

  class Extra(private val order: Order?, private val tip: Tip?) {
    fun order() = order
    fun tip() = tip
  }

  /** An offline order: where (district code), when, how many, and the money (yuan). */
  class Order(
      private val districtCode: String?,
      private val startAt: Any?,
      private val endAt: Any?,
      private val peopleCount: Int,
      private val tipPerHour: Double,
      private val fee: Double,
      private val bonus: Double,
      private val hourlyRate: Double,
      private val payTime: Any?,
      val isRefunded: Boolean
  ) {
    fun districtCode() = districtCode
    fun startAt() = startAt
    fun endAt() = endAt
    fun peopleCount() = peopleCount
    fun tipPerHour() = tipPerHour
    fun fee() = fee
    fun bonus() = bonus
    fun hourlyRate() = hourlyRate
    fun payTime() = payTime
  }

  /** A video-call order: the tip in coins per minute, and the phone once shared. */
  class Tip(private val tipCoins: Int, private val phone: String?) {
    fun tipCoins() = tipCoins
    fun phone() = phone
  }

  class Member(
      private val memberId: String,
      private val user: MemberUser,
      private val accepted: Boolean,
      private val refused: Boolean,
      private val rating: Any?,
      private val review: Review?
  ) {
    fun memberId() = memberId
    fun user() = user
    fun accepted() = accepted
    fun isRefused() = refused
    fun rating() = rating
    fun review() = review
  }

  class MemberUser(private val id: String, private val profile: Profile?, private val avatarInfo: AvatarInfo) {
    fun id() = id
    fun profile() = profile
    fun avatarInfo() = avatarInfo
  }

  /** Set for the member who is the viewer. */
  class Profile(private val photo: Photo?) {
    fun photo() = photo
  }

  class AvatarInfo(private val avatarPhoto: AvatarPhoto?) {
    fun avatarPhoto() = avatarPhoto
  }

  class AvatarPhoto(private val image: Photo?) {
    fun image() = image
  }

  class Review(val result: Any?)

  companion object {
    const val DOCUMENT = "fragment OrderDetail on Order { id orderId anonymous statusText status createdAt startTime " +
        "parties { customer { ...Party } receiver { ...Party } } pickup { place { detail { name } } } " +
        "extra { order { districtCode startAt endAt peopleCount tipPerHour fee bonus hourlyRate payTime isRefunded } " +
        "tip { tipCoins phone } } members { memberId user { id profile { photo { url } } " +
        "avatarInfo { avatarPhoto { image { url } } } } accepted refused rating review { result } } review { result } } " +
        "fragment Party on User { id nickname avatar { url } info gender }"
  }
}
