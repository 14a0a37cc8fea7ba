package com.valdelor.apollo.type

import d.c.a.i.k_2
import d.c.a.i.l_2
import d.c.a.i.w.f_2
import d.c.a.i.w.g_2

/**
 * Filter tree for users. AND, NOT and OR hold nested UserWhereInput lists, so marshalling recurses
 * once per nesting level, and each nested filter writes only its own checked fields.
 */
data class UserWhereInput(
  val aND: k_2<List<UserWhereInput>?> = k_2.a.a(),
  val nOT: k_2<List<UserWhereInput>?> = k_2.a.a(),
  val oR: k_2<List<UserWhereInput>?> = k_2.a.a(),
  val addressCode: k_2<StringFilter?> = k_2.a.a(),
  val avatarId: k_2<StringFilter?> = k_2.a.a(),
  val bio: k_2<StringFilter?> = k_2.a.a(),
  val birthday: k_2<DateTimeFilter?> = k_2.a.a(),
  val blacklist: k_2<UserBlacklistListRelationFilter?> = k_2.a.a(),
  val blacklistBy: k_2<UserBlacklistListRelationFilter?> = k_2.a.a(),
  val disabledAt: k_2<DateTimeFilter?> = k_2.a.a(),
  val email: k_2<StringFilter?> = k_2.a.a(),
  val followers: k_2<UserListRelationFilter?> = k_2.a.a(),
  val following: k_2<UserListRelationFilter?> = k_2.a.a(),
  val gender: k_2<UserGenderEnumFilter?> = k_2.a.a(),
  val height: k_2<IntFilter?> = k_2.a.a(),
  val hot: k_2<IntFilter?> = k_2.a.a(),
  val id: k_2<StringFilter?> = k_2.a.a(),
  val job: k_2<StringFilter?> = k_2.a.a(),
  val nanoId: k_2<StringFilter?> = k_2.a.a(),
  val phone: k_2<StringFilter?> = k_2.a.a(),
  val point: k_2<LocaltionGeoPointFilter?> = k_2.a.a(),
  val recruiter: k_2<UserRelationFilter?> = k_2.a.a(),
  val recruiterId: k_2<StringFilter?> = k_2.a.a(),
  val recruits: k_2<UserListRelationFilter?> = k_2.a.a(),
  val registedAt: k_2<DateTimeFilter?> = k_2.a.a(),
  val serviceAuth: k_2<UserServiceAuthRelationFilter?> = k_2.a.a(),
  val serviceTataAuth: k_2<UserServiceTataAuthRelationFilter?> = k_2.a.a(),
  val show: k_2<BoolFilter?> = k_2.a.a(),
  val tags: k_2<UserTagListRelationFilter?> = k_2.a.a(),
  val username: k_2<StringFilter?> = k_2.a.a(),
  val vipExpiredAt: k_2<DateTimeFilter?> = k_2.a.a(),
  val width: k_2<IntFilter?> = k_2.a.a()
) : l_2 {
  // Only fields that were explicitly set are written.
  override fun marshaller(): f_2 = object : f_2 {
    // Fields are checked in declaration order, so keys always reach the writer in this fixed
    // order, whatever order the caller set them in.
    override fun a(writer: g_2) {
      // The logical keys are written as "AND", "NOT" and "OR" while the properties are aND, nOT
      // and oR. The key strings are what get sent. Lists go through e with a list writer. Every
      // other field goes through d with its own marshaller.
      if (aND.c) {
        // When c is true but b is null, the key is still written with a null value rather than
        // skipped.
        writer.e("AND", aND.b?.let { UserWhereInputAndListWriter(list = it) })
      }
      if (nOT.c) {
        writer.e("NOT", nOT.b?.let { UserWhereInputNotListWriter(list = it) })
      }
      if (oR.c) {
        writer.e("OR", oR.b?.let { UserWhereInputOrListWriter(list = it) })
      }
      // Each field repeats this check-then-write pattern. A constructor parameter with no matching
      // block here is never written.
      if (addressCode.c) {
        writer.d("addressCode", addressCode.b?.marshaller())
      }
      if (avatarId.c) {
        writer.d("avatarId", avatarId.b?.marshaller())
      }
      if (bio.c) {
        writer.d("bio", bio.b?.marshaller())
      }
      if (birthday.c) {
        writer.d("birthday", birthday.b?.marshaller())
      }
      if (blacklist.c) {
        writer.d("blacklist", blacklist.b?.marshaller())
      }
      if (blacklistBy.c) {
        writer.d("blacklistBy", blacklistBy.b?.marshaller())
      }
      if (disabledAt.c) {
        writer.d("disabledAt", disabledAt.b?.marshaller())
      }
      if (email.c) {
        writer.d("email", email.b?.marshaller())
      }
      if (followers.c) {
        writer.d("followers", followers.b?.marshaller())
      }
      if (following.c) {
        writer.d("following", following.b?.marshaller())
      }
      if (gender.c) {
        writer.d("gender", gender.b?.marshaller())
      }
      if (height.c) {
        writer.d("height", height.b?.marshaller())
      }
      if (hot.c) {
        writer.d("hot", hot.b?.marshaller())
      }
      if (id.c) {
        writer.d("id", id.b?.marshaller())
      }
      if (job.c) {
        writer.d("job", job.b?.marshaller())
      }
      if (nanoId.c) {
        writer.d("nanoId", nanoId.b?.marshaller())
      }
      if (phone.c) {
        writer.d("phone", phone.b?.marshaller())
      }
      if (point.c) {
        writer.d("point", point.b?.marshaller())
      }
      if (recruiter.c) {
        writer.d("recruiter", recruiter.b?.marshaller())
      }
      if (recruiterId.c) {
        writer.d("recruiterId", recruiterId.b?.marshaller())
      }
      if (recruits.c) {
        writer.d("recruits", recruits.b?.marshaller())
      }
      if (registedAt.c) {
        writer.d("registedAt", registedAt.b?.marshaller())
      }
      if (serviceAuth.c) {
        writer.d("serviceAuth", serviceAuth.b?.marshaller())
      }
      if (serviceTataAuth.c) {
        writer.d("serviceTataAuth", serviceTataAuth.b?.marshaller())
      }
      if (show.c) {
        writer.d("show", show.b?.marshaller())
      }
      if (tags.c) {
        writer.d("tags", tags.b?.marshaller())
      }
      if (username.c) {
        writer.d("username", username.b?.marshaller())
      }
      if (vipExpiredAt.c) {
        writer.d("vipExpiredAt", vipExpiredAt.b?.marshaller())
      }
      if (width.c) {
        writer.d("width", width.b?.marshaller())
      }
    }
  }
}
