/*
 * Describes a user filter for a GraphQL request and turns it into input fields. Each criterion is
 * an Input wrapper, and the marshaller writes a key only when that wrapper is defined. Scalar and
 * relation criteria pass their value's own marshaller to writeObject. The AND, NOT and OR criteria
 * hold nested UserWhereInput lists. These go through the matching list writer classes, which call
 * each element's marshaller, so nesting of any depth is written recursively.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller passes only the criteria it needs. For
 * example, UserWhereInput(email = Input.fromNullable(f)) makes marshal write just the "email" key.
 */
data class UserWhereInput(
  val aND: Input<List<UserWhereInput>?> = Input.absent(),
  val nOT: Input<List<UserWhereInput>?> = Input.absent(),
  val oR: Input<List<UserWhereInput>?> = Input.absent(),
  val addressCode: Input<StringFilter?> = Input.absent(),
  val avatarId: Input<StringFilter?> = Input.absent(),
  val bio: Input<StringFilter?> = Input.absent(),
  val birthday: Input<DateTimeFilter?> = Input.absent(),
  val blacklist: Input<UserBlacklistListRelationFilter?> = Input.absent(),
  val blacklistBy: Input<UserBlacklistListRelationFilter?> = Input.absent(),
  val disabledAt: Input<DateTimeFilter?> = Input.absent(),
  val email: Input<StringFilter?> = Input.absent(),
  val followers: Input<UserListRelationFilter?> = Input.absent(),
  val following: Input<UserListRelationFilter?> = Input.absent(),
  val gender: Input<UserGenderEnumFilter?> = Input.absent(),
  val height: Input<IntFilter?> = Input.absent(),
  val hot: Input<IntFilter?> = Input.absent(),
  val id: Input<StringFilter?> = Input.absent(),
  val job: Input<StringFilter?> = Input.absent(),
  val nanoId: Input<StringFilter?> = Input.absent(),
  val phone: Input<StringFilter?> = Input.absent(),
  val point: Input<LocaltionGeoPointFilter?> = Input.absent(),
  val recruiter: Input<UserRelationFilter?> = Input.absent(),
  val recruiterId: Input<StringFilter?> = Input.absent(),
  val recruits: Input<UserListRelationFilter?> = Input.absent(),
  val registedAt: Input<DateTimeFilter?> = Input.absent(),
  val serviceAuth: Input<UserServiceAuthRelationFilter?> = Input.absent(),
  val serviceTataAuth: Input<UserServiceTataAuthRelationFilter?> = Input.absent(),
  val show: Input<BoolFilter?> = Input.absent(),
  val tags: Input<UserTagListRelationFilter?> = Input.absent(),
  val username: Input<StringFilter?> = Input.absent(),
  val vipExpiredAt: Input<DateTimeFilter?> = Input.absent(),
  val width: Input<IntFilter?> = Input.absent()
) : InputType {
  // Only fields that were explicitly set are written.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Keys are written in declaration order. The three combinator properties aND, nOT and oR are
    // emitted under the keys "AND", "NOT" and "OR".
    override fun marshal(writer: InputFieldWriter) {
      // The AND list goes to UserWhereInputAndListWriter, which calls marshaller() on each nested
      // UserWhereInput, so this marshal runs again one level down for every element.
      if (aND.defined) {
        // When c is true but value is null, the key is still written with a null value rather than
        // skipped.
        writer.writeList("AND", aND.value?.let { UserWhereInputAndListWriter(list = it) })
      }
      if (nOT.defined) {
        // Recursion works the same as for AND. A defined empty list still reaches writeList, with
        // a writer that emits no items.
        writer.writeList("NOT", nOT.value?.let { UserWhereInputNotListWriter(list = it) })
      }
      if (oR.defined) {
        // OR follows the same path through its own list writer, so the three combinators differ
        // only in key name and writer class.
        writer.writeList("OR", oR.value?.let { UserWhereInputOrListWriter(list = it) })
      }
      if (addressCode.defined) {
        // From here on, each filter object supplies its own marshaller. The safe call skips
        // marshaller() when the value is null, so writeObject receives null for that key.
        writer.writeObject("addressCode", addressCode.value?.marshaller())
      }
      if (avatarId.defined) {
        writer.writeObject("avatarId", avatarId.value?.marshaller())
      }
      if (bio.defined) {
        writer.writeObject("bio", bio.value?.marshaller())
      }
      if (birthday.defined) {
        writer.writeObject("birthday", birthday.value?.marshaller())
      }
      if (blacklist.defined) {
        writer.writeObject("blacklist", blacklist.value?.marshaller())
      }
      if (blacklistBy.defined) {
        writer.writeObject("blacklistBy", blacklistBy.value?.marshaller())
      }
      if (disabledAt.defined) {
        writer.writeObject("disabledAt", disabledAt.value?.marshaller())
      }
      if (email.defined) {
        writer.writeObject("email", email.value?.marshaller())
      }
      if (followers.defined) {
        writer.writeObject("followers", followers.value?.marshaller())
      }
      if (following.defined) {
        writer.writeObject("following", following.value?.marshaller())
      }
      if (gender.defined) {
        writer.writeObject("gender", gender.value?.marshaller())
      }
      if (height.defined) {
        writer.writeObject("height", height.value?.marshaller())
      }
      if (hot.defined) {
        writer.writeObject("hot", hot.value?.marshaller())
      }
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      if (job.defined) {
        writer.writeObject("job", job.value?.marshaller())
      }
      if (nanoId.defined) {
        writer.writeObject("nanoId", nanoId.value?.marshaller())
      }
      if (phone.defined) {
        writer.writeObject("phone", phone.value?.marshaller())
      }
      if (point.defined) {
        // point takes a LocaltionGeoPointFilter rather than one of the scalar filters, but it is
        // written the same way as the others.
        writer.writeObject("point", point.value?.marshaller())
      }
      if (recruiter.defined) {
        // recruiter and recruiterId are independent keys with different filter types,
        // UserRelationFilter and StringFilter. Setting both writes both.
        writer.writeObject("recruiter", recruiter.value?.marshaller())
      }
      if (recruiterId.defined) {
        writer.writeObject("recruiterId", recruiterId.value?.marshaller())
      }
      if (recruits.defined) {
        writer.writeObject("recruits", recruits.value?.marshaller())
      }
      if (registedAt.defined) {
        writer.writeObject("registedAt", registedAt.value?.marshaller())
      }
      if (serviceAuth.defined) {
        writer.writeObject("serviceAuth", serviceAuth.value?.marshaller())
      }
      if (serviceTataAuth.defined) {
        writer.writeObject("serviceTataAuth", serviceTataAuth.value?.marshaller())
      }
      if (show.defined) {
        writer.writeObject("show", show.value?.marshaller())
      }
      if (tags.defined) {
        writer.writeObject("tags", tags.value?.marshaller())
      }
      if (username.defined) {
        writer.writeObject("username", username.value?.marshaller())
      }
      if (vipExpiredAt.defined) {
        writer.writeObject("vipExpiredAt", vipExpiredAt.value?.marshaller())
      }
      if (width.defined) {
        // width ends the sequence. A new property needs both a constructor parameter and a
        // matching defined block here, or it is never sent.
        writer.writeObject("width", width.value?.marshaller())
      }
    }
  }
}
