package com.valdelor.apollo.type

import d.c.a.i.k_2
import d.c.a.i.l_2
import d.c.a.i.w.f_2
import d.c.a.i.w.g_2

/**
 * Several sort fields may be set at once. They are written in the order of the checks below, not
 * the order they were set.
 */
data class DatingOrderByInput(
  val addressCode: k_2<SortOrder> = k_2.a.a(),
  val categoryId: k_2<SortOrder> = k_2.a.a(),
  val consumptionId: k_2<SortOrder> = k_2.a.a(),
  val createdAt: k_2<SortOrder> = k_2.a.a(),
  val gender: k_2<SortOrder> = k_2.a.a(),
  val id: k_2<SortOrder> = k_2.a.a(),
  val payment: k_2<SortOrder> = k_2.a.a(),
  val startAt: k_2<SortOrder> = k_2.a.a(),
  val status: k_2<SortOrder> = k_2.a.a(),
  val totalPeople: k_2<SortOrder> = k_2.a.a(),
  val userId: k_2<SortOrder> = k_2.a.a()
) : l_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      // Only inputs that were explicitly set are written.
      if (addressCode.c) {
        // The key is a string literal, so renaming a property leaves the written name unchanged.
        // The value written is SortOrder's rawValue, or null when set to null.
        writer.g("addressCode", addressCode.b?.rawValue)
      }
      if (categoryId.c) {
        writer.g("categoryId", categoryId.b?.rawValue)
      }
      if (consumptionId.c) {
        writer.g("consumptionId", consumptionId.b?.rawValue)
      }
      if (createdAt.c) {
        writer.g("createdAt", createdAt.b?.rawValue)
      }
      if (gender.c) {
        writer.g("gender", gender.b?.rawValue)
      }
      if (id.c) {
        writer.g("id", id.b?.rawValue)
      }
      if (payment.c) {
        writer.g("payment", payment.b?.rawValue)
      }
      if (startAt.c) {
        writer.g("startAt", startAt.b?.rawValue)
      }
      if (status.c) {
        writer.g("status", status.b?.rawValue)
      }
      if (totalPeople.c) {
        writer.g("totalPeople", totalPeople.b?.rawValue)
      }
      if (userId.c) {
        writer.g("userId", userId.b?.rawValue)
      }
    }
  }
}
