/*
 * Builds and decodes the InvList GraphQL request for Apollo's runtime: it supplies the minified
 * query text, the optional skip variable and a mapper that turns the response into nested
 * immutable data classes. Parsing starts at responseFieldMapper, which calls Data.invoke, and each
 * level reads its fields through its own RESPONSE_FIELDS array and hands nested objects to the
 * next class's invoke, from Data through ViewerInvite, Invitee and AsUser down to Avatar and
 * Point. Each marshaller walks the same array in the same order to write data back out, so reading
 * and writing share one field list per level. These arrays must stay in step with the selections
 * in QUERY_DOCUMENT.
 */
package app.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomType
import com.valdelor.apollo.type.Gender
import okio.ByteString

/**
 * The query is a data class, so two instances with equal skip inputs compare equal; skip defaults
 * to absent, which leaves the variable out of the request entirely.
 */
@Suppress("NAME_SHADOWING", "unused", "CAST_NEVER_SUCCEEDS", "LocalVariableName")
data class InvListQuery(
  val skip: Input<kotlin.Int> = Input.absent()
) : GraphqlQuery<InvListQuery.Data, InvListQuery.Data, Operation.Variables> {
  override fun operationId(): kotlin.String = ""

  override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is returned unchanged because the raw and wrapped data types of this operation are the
   * same class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Apollo hands the root ResponseReader here; Data.invoke reads every top-level field and
   * recursively builds the nested objects.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Body building is delegated to Apollo, which reads the document, operation name and variables
   * back out of this object; the two flags decide which of those parts are included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * A new Variables object is built on each call and reads skip when asked, so it reflects this
   * instance's input.
   */
  override fun variables(): Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Only a defined input is added: the default Input.absent() yields an empty map,
      // Input.fromNullable(20) yields {"skip": 20}, and an explicitly defined null yields {"skip":
      // null}.
      if (skip.defined) {
        result["skip"] = skip.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Mirrors the check in valueMap so the serialized variables and the value map hold the
        // same entries.
        if (skip.defined) {
          writer.writeInt("skip", skip.value)
        }
      }
    }
  }

  /**
   * The query text is minified once when the companion is initialized; the ${'$'} escapes stop
   * Kotlin from treating $skip as string interpolation.
   */
  companion object {
    /**
     * The GraphQL query document with minimal whitespace, formatting, and comments ready to send as a part of
     * a request body
     */
    val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
      """
      |query InvList(${'$'}skip: Int) {
      |  viewerInviteUserGiveCoin
      |  viewerInvitedUsersCount
      |  viewerInvitedGiveCoin
      |  viewerInvites(skip: ${'$'}skip) {
      |    __typename
      |    coin
      |    invitee {
      |      __typename
      |      ... on User {
      |        id
      |        avatar {
      |          __typename
      |          url(process: "image/format,jpg/quality,q_70/resize,m_fill,h_200,w_200/interlace,1")
      |        }
      |        username
      |        address
      |        addressCode
      |        point {
      |          __typename
      |          latitude
      |          longitude
      |        }
      |        registedAt
      |        birthday
      |        gender
      |      }
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * The name must match the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): kotlin.String = "InvList"
    }
  }

  /**
   * viewerInviteUserGiveCoin and viewerInvites are non-null here while the two counters may be
   * null, matching the nullable flags in RESPONSE_FIELDS.
   */
  data class Data(
    val viewerInviteUserGiveCoin: kotlin.Int,
    val viewerInvitedUsersCount: kotlin.Int?,
    val viewerInvitedGiveCoin: kotlin.Int?,
    val viewerInvites: kotlin.collections.List<ViewerInvite>
  ) : Operation.Data {
    /**
     * Fields are written in RESPONSE_FIELDS order; each list element is written through its own
     * ViewerInvite marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], viewerInviteUserGiveCoin)
      writer.writeInt(RESPONSE_FIELDS[1], viewerInvitedUsersCount)
      writer.writeInt(RESPONSE_FIELDS[2], viewerInvitedGiveCoin)
      // The list writer receives the list back as value, so each element is written from value
      // rather than from the property directly.
      writer.writeList(RESPONSE_FIELDS[3], this@Data.viewerInvites) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The viewerInvites argument has kind "Variable", so it points at the operation's skip
       * variable rather than holding a literal, and Apollo substitutes the current value of skip
       * when it resolves the field's arguments.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forInt("viewerInviteUserGiveCoin", "viewerInviteUserGiveCoin", null, false, null),
        ResponseField.forInt("viewerInvitedUsersCount", "viewerInvitedUsersCount", null, true, null),
        ResponseField.forInt("viewerInvitedGiveCoin", "viewerInvitedGiveCoin", null, true, null),
        ResponseField.forList("viewerInvites", "viewerInvites", mapOf<kotlin.String, Any?>(
          "skip" to mapOf<kotlin.String, Any?>(
            "kind" to "Variable",
            "variableName" to "skip"
                  ))
                
        , false, null)
      )

      /**
       * Non-null fields are forced with !!, so a missing viewerInviteUserGiveCoin, a missing
       * viewerInvites list or any null element inside that list throws a NullPointerException
       * instead of producing a partial Data.
       */
      @Suppress("FunctionName")
      operator fun invoke(
        reader: ResponseReader
      ): Data = Data(
          viewerInviteUserGiveCoin = reader.readInt(RESPONSE_FIELDS[0])!!,
          viewerInvitedUsersCount = reader.readInt(RESPONSE_FIELDS[1]),
          viewerInvitedGiveCoin = reader.readInt(RESPONSE_FIELDS[2]),
          viewerInvites = reader.readList(RESPONSE_FIELDS[3]) { listItemReader ->
        listItemReader.readObject<ViewerInvite> { reader ->
          ViewerInvite.invoke(reader)
        }
      }!!.map { it!! }
      )
    }
  }

  /**
   * One invite entry, carrying its coin amount and the invited party.
   */
  data class ViewerInvite(
    val __typename: kotlin.String,
    val coin: kotlin.Int,
    val invitee: Invitee
  ) {
    /**
     * invitee is required, so its marshaller is written unconditionally.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], coin)
      writer.writeObject(RESPONSE_FIELDS[2], invitee.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("coin", "coin", null, false, null),
        ResponseField.forObject("invitee", "invitee", null, false, null)
      )

      /**
       * All three fields are forced non-null; invitee is built by Invitee.invoke from a reader
       * scoped to that nested object.
       */
      @Suppress("FunctionName")
      operator fun invoke(
        reader: ResponseReader
      ): ViewerInvite = ViewerInvite(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          coin = reader.readInt(RESPONSE_FIELDS[1])!!,
          invitee = reader.readObject<Invitee>(RESPONSE_FIELDS[2]) { reader ->
        Invitee.invoke(reader)
      }!!
      )
    }
  }

  /**
   * Holds only __typename plus the User fragment; asUser is null whenever the invitee is not a
   * User.
   */
  data class Invitee(
    val __typename: kotlin.String,
    val asUser: AsUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      val asUser = this@Invitee.asUser
      // A null asUser writes no fragment fields, leaving only __typename.
      writer.writeFragment(if (asUser != null) asUser.marshaller() else null)
    }

    companion object {
      /**
       * Both entries use the key __typename: the second is a fragment marker whose type condition
       * lists only "User".
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User"))))
      )

      /**
       * Apollo runs the fragment lambda only when __typename matches a condition, so __typename
       * "User" yields an AsUser and any other type leaves asUser null.
       */
      @Suppress("FunctionName")
      operator fun invoke(
        reader: ResponseReader
      ): Invitee = Invitee(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asUser = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
        AsUser.invoke(reader)
      }
      )
    }
  }

  /**
   * Only __typename and id are required; registedAt and birthday are typed Any? because DATETIME
   * values come from whatever adapter is registered for that custom type.
   */
  data class AsUser(
    val __typename: kotlin.String,
    val id: kotlin.String,
    val avatar: Avatar?,
    val username: kotlin.String?,
    val address: kotlin.String?,
    val addressCode: kotlin.String?,
    val point: Point?,
    val registedAt: kotlin.Any?,
    val birthday: kotlin.Any?,
    val gender: Gender?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is a custom ID scalar, so it goes through the registered scalar adapter instead of
      // writeString; the cast to CustomTypeField is required by writeCustom's parameter type.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      val avatar = this@AsUser.avatar
      // An absent nested object writes null instead of calling a marshaller; point below is
      // handled the same way.
      writer.writeObject(RESPONSE_FIELDS[2], if (avatar != null) avatar.marshaller() else null)
      writer.writeString(RESPONSE_FIELDS[3], username)
      writer.writeString(RESPONSE_FIELDS[4], address)
      writer.writeString(RESPONSE_FIELDS[5], addressCode)
      val point = this@AsUser.point
      writer.writeObject(RESPONSE_FIELDS[6], if (point != null) point.marshaller() else null)
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, registedAt)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, birthday)
      // gender is written as its raw string value, the same form invoke reads back.
      writer.writeString(RESPONSE_FIELDS[9], gender?.rawValue)
    }

    // The id is printed directly after __typename, without its own label
    override fun toString(): kotlin.String =
      "AsUser(__typename=${__typename}, id=${id}, avatar=$avatar, username=$username, address=$address" +
          ", addressCode=$addressCode, point=$point, registedAt=$registedAt, birthday=$birthday, gender=$gender)"

    companion object {
      /**
       * This order fixes the index each read and write uses; inserting a field means shifting
       * every later index in both invoke and marshaller.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("avatar", "avatar", null, true, null),
        ResponseField.forString("username", "username", null, true, null),
        ResponseField.forString("address", "address", null, true, null),
        ResponseField.forString("addressCode", "addressCode", null, true, null),
        ResponseField.forObject("point", "point", null, true, null),
        ResponseField.forCustomType("registedAt", "registedAt", null, true, CustomType.DATETIME, null),
        ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.DATETIME, null),
        ResponseField.forEnum("gender", "gender", null, true, null)
      )

      /**
       * gender is read as a plain string and passed to Gender.fromValue only when present; a
       * missing __typename or id throws through !!.
       */
      @Suppress("FunctionName")
      operator fun invoke(
        reader: ResponseReader
      ): AsUser = AsUser(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          avatar = reader.readObject<Avatar>(RESPONSE_FIELDS[2]) { reader ->
        Avatar.invoke(reader)
      },
          username = reader.readString(RESPONSE_FIELDS[3]),
          address = reader.readString(RESPONSE_FIELDS[4]),
          addressCode = reader.readString(RESPONSE_FIELDS[5]),
          point = reader.readObject<Point>(RESPONSE_FIELDS[6]) { reader ->
        Point.invoke(reader)
      },
          registedAt = reader.readCustomType<kotlin.Any>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
          birthday = reader.readCustomType<kotlin.Any>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
          gender = reader.readString(RESPONSE_FIELDS[9])?.let { Gender.fromValue(it) }
      )
    }
  }

  /**
   * The avatar image; url is required and non-null.
   */
  data class Avatar(
    val __typename: kotlin.String,
    val url: kotlin.String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      /**
       * The process argument is a literal that must match the one in QUERY_DOCUMENT exactly,
       * because a field's arguments are part of how Apollo identifies it.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", mapOf<kotlin.String, Any?>(
          "process" to "image/format,jpg/quality,q_70/resize,m_fill,h_200,w_200/interlace,1"
                  
                  
               
        ), false, null)
      )

      @Suppress("FunctionName")
      operator fun invoke(
        reader: ResponseReader
      ): Avatar = Avatar(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          url = reader.readString(RESPONSE_FIELDS[1])!!
      )
    }
  }

  /**
   * latitude and longitude are kept as strings exactly as received; nothing here parses them as
   * numbers.
   */
  data class Point(
    val __typename: kotlin.String,
    val latitude: kotlin.String,
    val longitude: kotlin.String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], latitude)
      writer.writeString(RESPONSE_FIELDS[2], longitude)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("latitude", "latitude", null, false, null),
        ResponseField.forString("longitude", "longitude", null, false, null)
      )

      /**
       * All three fields are forced non-null, so a point missing latitude or longitude throws
       * instead of yielding a Point.
       */
      @Suppress("FunctionName")
      operator fun invoke(
        reader: ResponseReader
      ): Point = Point(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          latitude = reader.readString(RESPONSE_FIELDS[1])!!,
          longitude = reader.readString(RESPONSE_FIELDS[2])!!
      )
    }
  }
}
