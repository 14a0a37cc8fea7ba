package app.graphql.fragments

import com.valdelor.apollo.type.Gender

/**
 * A user as the V2 order screens show one: name, avatar, age, gender, job, phone, prices and
 * whether video calls are accepted.
 */
class UserInfo(
    private val id: String,
    private val nickname: String?,
    private val avatar: Avatar?,
    private val age: Int?,
    private val gender: Gender?,
    private val occupation: String?,
    private val phone: String?,
    private val acceptVideoCall: Boolean?,
    private val price: Price?
) {
  fun id() = id
  fun nickname() = nickname
  fun avatar() = avatar
  fun age() = age
  fun gender(): Gender = gender ?: Gender.UNKNOWN
  fun occupation() = occupation
  fun phone() = phone
  fun acceptVideoCall() = acceptVideoCall
  fun price() = price

  class Avatar(private val url: String?) {
    fun url() = url
  }

  class Price(private val videoPrice: Int?, private val offlinePrice: Double?) {
    fun videoPrice() = videoPrice
    fun offlinePrice() = offlinePrice
  }

  companion object {
    const val DOCUMENT = "fragment UserInfo on User { id nickname avatar { url } age gender occupation phone " +
        "acceptVideoCall price { videoPrice offlinePrice } }"
  }
}
