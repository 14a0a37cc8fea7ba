package com.valdelor.api.fragment

import com.valdelor.api.type.OrderStatus
import com.valdelor.apollo.type.Gender

/**
 * An order of the V2 order detail (the detail revision of the order schema): its creator (asViewer
 * when it is the viewer), an offline meeting or a video call, and the registrations.
 */
data class OrderDetail(
    val id: String,
    val orderNo: String?,
    val isService: Boolean?,
    val userId: String?,
    val status: OrderStatus?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val creator: Creator?,
    val category: Category?,
    val detail: Detail?,
    val registrations: List<Registration>?
) {

  data class Creator(val asUser: Person?, val asViewer: Person?)

  data class Person(val id: String, val nickname: String?, val avatar: UserFragment.Avatar?, val birthday: Any?, val gender: Gender?)

  data class Category(val fragments: Fragments) {
    data class Fragments(val categoryFragment: CategoryFragment?)
  }

  data class CategoryFragment(val id: String, val name: String?)

  data class Detail(val asOfflineOrder: OfflineOrder?, val asCallOrder: CallOrder?)

  /** Money in yuan: reward is what the creator pays in all, fee the service fee, unitPrice per hour. */
  data class OfflineOrder(
      val address: String,
      val startTime: Any?,
      val endTime: Any?,
      val peopleCount: Int,
      val price: Double,
      val unitPrice: Double,
      val reward: Double,
      val fee: Double,
      val paidTime: Any?,
      val isPrepaid: Boolean
  )

  data class CallOrder(val price: Int, val endedAt: Any?)

  data class Registration(
      val id: String,
      val user: User,
      val isSelected: Boolean,
      val isConfirmed: Boolean,
      val completedAt: Any?
  )

  data class User(val asViewer: Person?, val fragments: Fragments) {
    data class Fragments(val userFragment: UserFragment?)
  }

  companion object {
    const val DOCUMENT = "fragment OrderDetail on Order { id orderNo isService userId status createdAt updatedAt " +
        "creator { ... on User { ...Person } ... on Viewer { ...Person } } " +
        "category { categoryFragment: category { id name } } " +
        "detail { ... on OfflineOrder { address startTime endTime peopleCount price unitPrice reward fee paidTime isPrepaid } " +
        "... on CallOrder { price endedAt } } " +
        "registrations { id user { ... on Viewer { ...Person } ...UserFragment } isSelected isConfirmed completedAt } } " +
        "fragment Person on User { id nickname avatar { url } birthday gender } ${UserFragment.DOCUMENT}"
  }
}
