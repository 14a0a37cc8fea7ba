/*
 * Reads a viewer object from a GraphQL response into a data class and writes it back out through
 * Apollo's response reader and writer interfaces. Each class keeps a private FIELDS array in its
 * companion object. The companion's invoke reads fields from a ResponseReader by index into that
 * array, and marshaller writes the same fields to a writer using the same indices. Nested objects
 * are handled by nested classes that have the same pair of methods, so reading and writing recurse
 * down the tree. Wealth and Identity get their content from fragment types declared outside this
 * file, and Recruiter gets User details only when its type condition matches.
 */
package app.graphql.fragments

import app.graphql.fragments.Wealth as WealthFragment
import com.apollographql.apollo.api.ResponseField
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomType
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.ReviewResult

/**
 * Holds one viewer record, with properties in the same order as FIELDS. Five properties are
 * non-null: __typename, id, positiveRating, tags and noReadVisitorRecord. These are exactly the
 * entries declared with optional false in FIELDS, and invoke enforces them with !!. Every other
 * property is nullable, to match an optional field.
 */
data class ViewerItem(
  val __typename: String,
  val id: String,
  val avatar: Avatar?,
  val address: String?,
  val addressCode: String?,
  val point: Point?,
  val username: String?,
  val bio: String?,
  val height: Int?,
  val width: Int?,
  val birthday: Any?,
  val gender: Gender?,
  val nanoId: String?,
  val job: String?,
  val vipExpiredAt: Any?,
  val serviceAuth: ServiceAuth?,
  val serviceTataAuth: ServiceTataAuth?,
  val servicePrice: ServicePrice?,
  val wealth: Wealth?,
  val identity: Identity?,
  val show: Boolean?,
  val showLocation: Boolean?,
  val allowVideoChat: Boolean?,
  val positiveRating: Double,
  val raes: Raes?,
  val notDisturb: String?,
  val recruiter: Recruiter?,
  val urgentContacts: String?,
  val tags: List<Tag>,
  val registedAt: Any?,
  val noReadVisitorRecord: Int
) {
  /**
   * Returns a lambda, so nothing is written until the caller passes the returned
   * ResponseFieldMarshaller a writer. Each write call pairs a property with the FIELDS entry at
   * the same index. Inserting a field means shifting every later index here, in invoke and in
   * FIELDS, all together.
   */
  fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
    return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this@ViewerItem.__typename)
      // writeCustom needs the CustomTypeField subtype. The cast holds because FIELDS[1] was built
      // with forCustomType. It would throw ClassCastException if that entry were changed to
      // another kind of field.
      writer.writeCustom(FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, this@ViewerItem.id)
      // Nested objects supply their own marshaller, and a null avatar passes null to writeObject.
      writer.writeObject(FIELDS[2], this@ViewerItem.avatar?.marshaller())
      writer.writeString(FIELDS[3], this@ViewerItem.address)
      writer.writeString(FIELDS[4], this@ViewerItem.addressCode)
      writer.writeObject(FIELDS[5], this@ViewerItem.point?.marshaller())
      writer.writeString(FIELDS[6], this@ViewerItem.username)
      writer.writeString(FIELDS[7], this@ViewerItem.bio)
      writer.writeInt(FIELDS[8], this@ViewerItem.height)
      writer.writeInt(FIELDS[9], this@ViewerItem.width)
      // birthday is handed back to writeCustom as whatever object invoke read for the DATETIME
      // custom type.
      writer.writeCustom(FIELDS[10] as com.apollographql.apollo.api.ResponseField.CustomTypeField, this@ViewerItem.birthday)
      // Enums are written as their raw string, the same form that invoke reads back and hands to
      // Gender.fromValue.
      writer.writeString(FIELDS[11], this@ViewerItem.gender?.rawValue)
      // nanoId goes through the ID custom type like id, but it may be null here.
      writer.writeCustom(FIELDS[12] as com.apollographql.apollo.api.ResponseField.CustomTypeField, this@ViewerItem.nanoId)
      writer.writeString(FIELDS[13], this@ViewerItem.job)
      writer.writeCustom(FIELDS[14] as com.apollographql.apollo.api.ResponseField.CustomTypeField, this@ViewerItem.vipExpiredAt)
      // serviceAuth, serviceTataAuth and servicePrice each delegate to their nested class's
      // marshaller. Each one writes its own __typename first.
      writer.writeObject(FIELDS[15], this@ViewerItem.serviceAuth?.marshaller())
      writer.writeObject(FIELDS[16], this@ViewerItem.serviceTataAuth?.marshaller())
      writer.writeObject(FIELDS[17], this@ViewerItem.servicePrice?.marshaller())
      // Wealth's marshaller writes __typename and then the wealth fragment's fields into the same
      // nested writer.
      writer.writeObject(FIELDS[18], this@ViewerItem.wealth?.marshaller())
      writer.writeObject(FIELDS[19], this@ViewerItem.identity?.marshaller())
      // The Boolean flags stay nullable, and a null value is passed straight to the writer.
      writer.writeBoolean(FIELDS[20], this@ViewerItem.show)
      writer.writeBoolean(FIELDS[21], this@ViewerItem.showLocation)
      writer.writeBoolean(FIELDS[22], this@ViewerItem.allowVideoChat)
      // positiveRating is a non-null Double, matching FIELDS[23], which is not optional.
      writer.writeDouble(FIELDS[23], this@ViewerItem.positiveRating)
      writer.writeObject(FIELDS[24], this@ViewerItem.raes?.marshaller())
      writer.writeString(FIELDS[25], this@ViewerItem.notDisturb)
      writer.writeObject(FIELDS[26], this@ViewerItem.recruiter?.marshaller())
      writer.writeString(FIELDS[27], this@ViewerItem.urgentContacts)
      // Each tag is written as an object with its own marshaller. The value?. guard only concerns
      // the lambda's nullable parameter, because tags itself is a non-null list.
      writer.writeList(FIELDS[28], this@ViewerItem.tags) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
      writer.writeCustom(FIELDS[29] as com.apollographql.apollo.api.ResponseField.CustomTypeField, this@ViewerItem.registedAt)
      // noReadVisitorRecord is the last field, at index 30, so FIELDS holds 31 entries.
      writer.writeInt(FIELDS[30], this@ViewerItem.noReadVisitorRecord)
    }
  }

  companion object {
    /**
     * Each entry gives a response name, a field name, an argument map, whether the field may be
     * null, and conditions. forCustomType also names the custom scalar. The optional flag must
     * agree with the Kotlin property type: an entry marked false is read with !! in invoke.
     */
    private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forObject("avatar", "avatar", null, true, null),
        ResponseField.forString("address", "address", null, true, null), ResponseField.forString("addressCode", "addressCode", null, true, null), ResponseField.forObject("point", "point", null, true, null),
        ResponseField.forString("username", "username", null, true, null), ResponseField.forString("bio", "bio", null, true, null), ResponseField.forInt("height", "height", null, true, null), ResponseField.forInt("width", "width", null,
              true, null),
        ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.DATETIME, null), ResponseField.forEnum("gender", "gender", null, true, null), ResponseField.forCustomType("nanoId", "nanoId", null, true, CustomType.ID,
              null),
        ResponseField.forString("job", "job", null, true, null), ResponseField.forCustomType("vipExpiredAt", "vipExpiredAt", null, true, CustomType.DATETIME, null), ResponseField.forObject("serviceAuth", "serviceAuth", null, true, null),
        ResponseField.forObject("serviceTataAuth", "serviceTataAuth", null, true, null), ResponseField.forObject("servicePrice", "servicePrice", null, true, null), ResponseField.forObject("wealth", "wealth", null, true, null),
        ResponseField.forObject("identity", "identity", null, true, null), ResponseField.forBoolean("show", "show", null, true, null), ResponseField.forBoolean("showLocation", "showLocation", null, true, null),
        ResponseField.forBoolean("allowVideoChat", "allowVideoChat", null, true, null), ResponseField.forDouble("positiveRating", "positiveRating", null, false, null), ResponseField.forObject("raes", "raes", null, true,
              null), ResponseField.forString("notDisturb", "notDisturb", null, true, null), ResponseField.forObject("recruiter", "recruiter", null, true, null), ResponseField.forString("urgentContacts", "urgentContacts", null, true,
        null),
        ResponseField.forList("tags", "tags", null, false, null), ResponseField.forCustomType("registedAt", "registedAt", null, true, CustomType.DATETIME, null), ResponseField.forInt("noReadVisitorRecord", "noReadVisitorRecord",
              null, false, null))
    /**
     * Holds the GraphQL text of the fragment. Its top-level selections list the same 31 fields in
     * the same order as FIELDS, and the avatar url argument repeats the literal in Avatar.FIELDS.
     * The ...wealth and ...userIdentity spreads are why Wealth and Identity read fragments instead
     * of plain fields. Editing this text without also editing FIELDS and the property list puts
     * them out of step.
     */
    private val FRAGMENT_DEFINITION: String = "fragment viewerItem on Viewer {\n" +
    "  __typename\n" +
    "  id\n" +
    "  avatar {\n" +
    "    __typename\n" +
    "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
    "  }\n" +
    "  address\n" +
    "  addressCode\n" +
    "  point {\n" +
    "    __typename\n" +
    "    latitude\n" +
    "    longitude\n" +
    "  }\n" +
    "  username\n" +
    "  bio\n" +
    "  height\n" +
    "  width\n" +
    "  birthday\n" +
    "  gender\n" +
    "  nanoId\n" +
    "  job\n" +
    "  vipExpiredAt\n" +
    "  serviceAuth {\n" +
    "    __typename\n" +
    "    status\n" +
    "    reason\n" +
    "  }\n" +
    "  serviceTataAuth {\n" +
    "    __typename\n" +
    "    status\n" +
    "  }\n" +
    "  servicePrice {\n" +
    "    __typename\n" +
    "    offlinePrice\n" +
    "    videoChatPrice\n" +
    "  }\n" +
    "  wealth {\n" +
    "    __typename\n" +
    "    ...wealth\n" +
    "  }\n" +
    "  identity {\n" +
    "    __typename\n" +
    "    ...userIdentity\n" +
    "  }\n" +
    "  show\n" +
    "  showLocation\n" +
    "  allowVideoChat\n" +
    "  positiveRating\n" +
    "  raes {\n" +
    "    __typename\n" +
    "    expenditure\n" +
    "    income\n" +
    "  }\n" +
    "  notDisturb\n" +
    "  recruiter {\n" +
    "    __typename\n" +
    "    ... on User {\n" +
    "      id\n" +
    "      username\n" +
    "    }\n" +
    "  }\n" +
    "  urgentContacts\n" +
    "  tags {\n" +
    "    __typename\n" +
    "    name\n" +
    "  }\n" +
    "  registedAt\n" +
    "  noReadVisitorRecord\n" +
    "}"

    /**
     * Builds a ViewerItem from a reader positioned on a viewer object. A required value that comes
     * back null ends in !! and throws NullPointerException, so no partial object is returned.
     * Optional fields simply come back null.
     */
    operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ViewerItem {
      val __typename = reader.readString(FIELDS[0])!!
      // ID values are read with readCustomType using String as the expected type. nanoId at
      // FIELDS[12] takes the same route but has no !!.
      val id = reader.readCustomType<String>(FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField)!!
      // Each nested object is parsed by the nested class's invoke, given a reader for that
      // sub-object.
      val avatar = reader.readObject<Avatar>(FIELDS[2]) { reader -> Avatar.invoke(reader) }
      val address = reader.readString(FIELDS[3])
      val addressCode = reader.readString(FIELDS[4])
      val point = reader.readObject<Point>(FIELDS[5]) { reader -> Point.invoke(reader) }
      val username = reader.readString(FIELDS[6])
      val bio = reader.readString(FIELDS[7])
      val height = reader.readInt(FIELDS[8])
      val width = reader.readInt(FIELDS[9])
      // DATETIME fields are typed Any. Callers must check or cast the value to whatever the
      // DATETIME custom scalar decodes to. vipExpiredAt and registedAt are handled the same way.
      val birthday = reader.readCustomType<Any>(FIELDS[10] as com.apollographql.apollo.api.ResponseField.CustomTypeField)
      // The gender string is converted with Gender.fromValue only when it is non-null. A null
      // gender stays null without calling fromValue.
      val gender = reader.readString(FIELDS[11])?.let { Gender.fromValue(it) }
      val nanoId = reader.readCustomType<String>(FIELDS[12] as com.apollographql.apollo.api.ResponseField.CustomTypeField)
      val job = reader.readString(FIELDS[13])
      val vipExpiredAt = reader.readCustomType<Any>(FIELDS[14] as com.apollographql.apollo.api.ResponseField.CustomTypeField)
      val serviceAuth = reader.readObject<ServiceAuth>(FIELDS[15]) { reader -> ServiceAuth.invoke(reader) }
      val serviceTataAuth = reader.readObject<ServiceTataAuth>(FIELDS[16]) { reader -> ServiceTataAuth.invoke(reader) }
      val servicePrice = reader.readObject<ServicePrice>(FIELDS[17]) { reader -> ServicePrice.invoke(reader) }
      // Wealth.invoke reads __typename and then the wealth fragment from this same sub-object
      // reader.
      val wealth = reader.readObject<Wealth>(FIELDS[18]) { reader -> Wealth.invoke(reader) }
      val identity = reader.readObject<Identity>(FIELDS[19]) { reader -> Identity.invoke(reader) }
      val show = reader.readBoolean(FIELDS[20])
      val showLocation = reader.readBoolean(FIELDS[21])
      val allowVideoChat = reader.readBoolean(FIELDS[22])
      // positiveRating must be present: a null rating throws here instead of defaulting to 0.0.
      val positiveRating = reader.readDouble(FIELDS[23])!!
      val raes = reader.readObject<Raes>(FIELDS[24]) { reader -> Raes.invoke(reader) }
      val notDisturb = reader.readString(FIELDS[25])
      val recruiter = reader.readObject<Recruiter>(FIELDS[26]) { reader -> Recruiter.invoke(reader) }
      val urgentContacts = reader.readString(FIELDS[27])
      // Both the list and each element are required. A null list fails at the first !!, and a list
      // such as [tagA, null] fails inside map on the null item. An empty list passes through as an
      // empty list.
      val tags = reader.readList<Tag>(FIELDS[28]) { listItemReader ->
        listItemReader.readObject<Tag> { reader -> Tag.invoke(reader) }
      }!!.map { it!! }
      val registedAt = reader.readCustomType<Any>(FIELDS[29] as com.apollographql.apollo.api.ResponseField.CustomTypeField)
      // This Int is required, so a null count throws instead of becoming 0.
      val noReadVisitorRecord = reader.readInt(FIELDS[30])!!
      // Named arguments keep the mapping from locals to properties independent of the
      // constructor's parameter order.
      return ViewerItem(__typename = __typename, id = id, avatar = avatar, address = address, addressCode = addressCode, point = point, username = username, bio = bio, height = height, width = width, birthday = birthday, gender = gender, nanoId = nanoId, job = job, vipExpiredAt = vipExpiredAt, serviceAuth = serviceAuth, serviceTataAuth = serviceTataAuth, servicePrice = servicePrice, wealth = wealth, identity = identity, show = show, showLocation = showLocation, allowVideoChat = allowVideoChat, positiveRating = positiveRating, raes = raes, notDisturb = notDisturb, recruiter = recruiter, urgentContacts = urgentContacts, tags = tags, registedAt = registedAt, noReadVisitorRecord = noReadVisitorRecord)
    }
  }

  /**
   * Holds the avatar of a viewer. Both __typename and url are required.
   */
  data class Avatar(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@Avatar.__typename)
        writer.writeString(FIELDS[1], this@Avatar.url)
      }
    }

    companion object {
      /**
       * url is requested with a fixed process argument. The same literal appears in
       * FRAGMENT_DEFINITION, and changing one without the other makes this argument map differ
       * from the query text.
       */
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", kotlin.collections.mapOf(
          "process" to "image/quality,q_95/resize,p_70"), false, null))

      /**
       * Both fields are read with !!, so an avatar object without url throws.
       */
      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Avatar {
        val __typename = reader.readString(FIELDS[0])!!
        val url = reader.readString(FIELDS[1])!!
        return Avatar(__typename = __typename, url = url)
      }
    }
  }

  /**
   * Holds a location. latitude and longitude are Strings, not numbers, and nothing here parses or
   * checks them, so any numeric use must parse them at the call site.
   */
  data class Point(
    val __typename: String,
    val latitude: String,
    val longitude: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@Point.__typename)
        writer.writeString(FIELDS[1], this@Point.latitude)
        writer.writeString(FIELDS[2], this@Point.longitude)
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("latitude", "latitude", null, false, null), ResponseField.forString("longitude", "longitude", null, false,
          null))

      /**
       * All three fields are required. A point missing either coordinate throws instead of
       * producing a half-filled Point.
       */
      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Point {
        val __typename = reader.readString(FIELDS[0])!!
        val latitude = reader.readString(FIELDS[1])!!
        val longitude = reader.readString(FIELDS[2])!!
        return Point(__typename = __typename, latitude = latitude, longitude = longitude)
      }
    }
  }

  /**
   * Holds a review result. status is an optional enum, and reason is an optional list of
   * ReviewResult values.
   */
  data class ServiceAuth(
    val __typename: String,
    val status: ApprovalStatus?,
    val reason: List<ReviewResult>?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@ServiceAuth.__typename)
        // status is written as its raw string, or as null when it is absent.
        writer.writeString(FIELDS[1], this@ServiceAuth.status?.rawValue)
        // Each reason is written as its raw string. A null reason list reaches writeList as null.
        writer.writeList(FIELDS[2], this@ServiceAuth.reason) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeString(it.rawValue) } }
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("status", "status", null, true, null), ResponseField.forList("reason",
              "reason", null, true, null))

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ServiceAuth {
        val __typename = reader.readString(FIELDS[0])!!
        // status is converted with ApprovalStatus.fromRawValue only when the string is non-null.
        val status = reader.readString(FIELDS[1])?.let { ApprovalStatus.fromRawValue(it) }
        // A null list stays null through ?.map. Otherwise each item is converted with
        // ReviewResult.fromValue and then asserted non-null, so an item that maps to null throws.
        // An empty list gives an empty list.
        val reason = reader.readList<ReviewResult>(FIELDS[2]) { listItemReader ->
          ReviewResult.fromValue(listItemReader.readString())
        }?.map { it!! }
        return ServiceAuth(__typename = __typename, status = status, reason = reason)
      }
    }
  }

  /**
   * Unlike ServiceAuth, this class has a required status and no reason list.
   */
  data class ServiceTataAuth(
    val __typename: String,
    val status: ApprovalStatus
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@ServiceTataAuth.__typename)
        // status is non-null, so rawValue is read without a safe call.
        writer.writeString(FIELDS[1], this@ServiceTataAuth.status.rawValue)
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("status", "status", null, false, null))

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ServiceTataAuth {
        val __typename = reader.readString(FIELDS[0])!!
        // The string is asserted non-null before conversion, so a missing status throws before
        // ApprovalStatus.fromRawValue runs.
        val status = ApprovalStatus.fromRawValue(reader.readString(FIELDS[1])!!)
        return ServiceTataAuth(__typename = __typename, status = status)
      }
    }
  }

  /**
   * Holds two required Int prices. They are passed through exactly as received, with no unit
   * conversion or range check.
   */
  data class ServicePrice(
    val __typename: String,
    val offlinePrice: Int,
    val videoChatPrice: Int
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@ServicePrice.__typename)
        writer.writeInt(FIELDS[1], this@ServicePrice.offlinePrice)
        writer.writeInt(FIELDS[2], this@ServicePrice.videoChatPrice)
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("offlinePrice", "offlinePrice", null, false, null), ResponseField.forInt(
              "videoChatPrice", "videoChatPrice", null, false, null))

      /**
       * Both prices use !!. For example, a response with offlinePrice 200 and videoChatPrice null
       * throws on the second read.
       */
      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ServicePrice {
        val __typename = reader.readString(FIELDS[0])!!
        val offlinePrice = reader.readInt(FIELDS[1])!!
        val videoChatPrice = reader.readInt(FIELDS[2])!!
        return ServicePrice(__typename = __typename, offlinePrice = offlinePrice, videoChatPrice = videoChatPrice)
      }
    }
  }

  /**
   * Carries only __typename of its own. Its content comes from the wealth fragment, held in
   * fragments.
   */
  data class Wealth(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@Wealth.__typename)
        // After __typename is written, the fragment's marshaller writes its fields into the same
        // writer, so they land in this object and not in a nested one.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Wealth {
        // __typename is read before Fragments.invoke, and both reads use the same reader.
        val __typename = reader.readString(FIELDS[0])!!
        // The fragment spread is read from the same response object
        val fragments = Fragments.invoke(reader)
        return Wealth(__typename = __typename, fragments = fragments)
      }
    }

    /**
     * Holds the top-level app.graphql.fragments.Wealth fragment. It is imported as WealthFragment
     * so that it does not clash with this nested Wealth class.
     */
    data class Fragments(
      val wealth: WealthFragment
    ) {
      /**
       * writeFragment gives the fragment's marshaller the current writer, so it works at the same
       * level.
       */
      fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
          writer.writeFragment(wealth.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
        operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
          // The forFragment entry carries no type condition. WealthFragment.fromReader parses the
          // fields, and !! makes a missing fragment throw.
          val wealth = reader.readFragment<WealthFragment>(FIELDS[0]) { reader -> WealthFragment.fromReader(reader) }!!
          return Fragments(wealth = wealth)
        }
      }
    }
  }

  /**
   * Follows the same pattern as Wealth, but spreads the userIdentity fragment, whose type is
   * UserIdentity.
   */
  data class Identity(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@Identity.__typename)
        // The fragment's fields are written into this object right after __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Identity {
        // __typename is read first, and then Fragments.invoke reads the spread from the same
        // reader.
        val __typename = reader.readString(FIELDS[0])!!
        // The fragment spread is read from the same response object
        val fragments = Fragments.invoke(reader)
        return Identity(__typename = __typename, fragments = fragments)
      }
    }

    data class Fragments(
      val userIdentity: UserIdentity
    ) {
      fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
          writer.writeFragment(userIdentity.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
        operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
          // UserIdentity.map parses the fragment, and the result must be non-null or this line
          // throws.
          val userIdentity = reader.readFragment<UserIdentity>(FIELDS[0]) { reader -> UserIdentity.map(reader) }!!
          return Fragments(userIdentity = userIdentity)
        }
      }
    }
  }

  /**
   * Holds two required Int values, expenditure and income.
   */
  data class Raes(
    val __typename: String,
    val expenditure: Int,
    val income: Int
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@Raes.__typename)
        writer.writeInt(FIELDS[1], this@Raes.expenditure)
        writer.writeInt(FIELDS[2], this@Raes.income)
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("expenditure", "expenditure", null, false, null), ResponseField.forInt("income",
          "income", null, false, null))

      /**
       * Both values use !!, so a null expenditure or income throws and no Raes is built.
       */
      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Raes {
        val __typename = reader.readString(FIELDS[0])!!
        val expenditure = reader.readInt(FIELDS[1])!!
        val income = reader.readInt(FIELDS[2])!!
        return Raes(__typename = __typename, expenditure = expenditure, income = income)
      }
    }
  }

  /**
   * Can hold any object type. Only when the object is a User does asUser carry id and username.
   */
  data class Recruiter(
    val __typename: String,
    val asUser: AsUser?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@Recruiter.__typename)
        // When asUser is null, writeFragment receives null, and this marshaller itself writes only
        // __typename.
        writer.writeFragment(this@Recruiter.asUser?.marshaller())
      }
    }

    companion object {
      /**
       * The second entry carries a type condition naming User. The reader checks this condition
       * before running the AsUser lambda.
       */
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
              kotlin.collections.listOf(ResponseField.Condition.typeCondition(arrayOf("User")))))

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Recruiter {
        val __typename = reader.readString(FIELDS[0])!!
        // Inline fragment: null when the type condition does not match
        val asUser = reader.readFragment<AsUser>(FIELDS[1]) { reader -> AsUser.invoke(reader) }
        // For example, a recruiter whose __typename is "User" yields Recruiter("User",
        // AsUser(...)). One with any other type name yields that name with asUser null.
        return Recruiter(__typename = __typename, asUser = asUser)
      }
    }
  }

  /**
   * Holds a tag. Both __typename and name are required.
   */
  data class Tag(
    val __typename: String,
    val name: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@Tag.__typename)
        writer.writeString(FIELDS[1], this@Tag.name)
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("name", "name", null, false, null))

      /**
       * Each element of ViewerItem.tags is built here. A tag without a name throws, and that
       * failure aborts the whole ViewerItem read.
       */
      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Tag {
        val __typename = reader.readString(FIELDS[0])!!
        val name = reader.readString(FIELDS[1])!!
        return Tag(__typename = __typename, name = name)
      }
    }
  }

  /**
   * Holds the fields that are read only for a User recruiter. id is required and username may be
   * null.
   */
  data class AsUser(
    val __typename: String,
    val id: String,
    val username: String?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@AsUser.__typename)
        // id is written with writeCustom through the ID custom type, which requires the
        // CustomTypeField cast on FIELDS[1].
        writer.writeCustom(FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, this@AsUser.id)
        writer.writeString(FIELDS[2], this@AsUser.username)
      }
    }

    companion object {
      private val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
              ResponseField.forString("username", "username", null, true, null))

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsUser {
        val __typename = reader.readString(FIELDS[0])!!
        // id is required here even though the whole AsUser is optional. A matching User without an
        // id throws instead of leaving asUser null.
        val id = reader.readCustomType<String>(FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField)!!
        // username stays nullable, so a User with no username still produces an AsUser.
        val username = reader.readString(FIELDS[2])
        return AsUser(__typename = __typename, id = id, username = username)
      }
    }
  }
}
