/*
 * Defines a GraphQL mutation that stars or unstars a moment by id, using the isLike flag to choose
 * between the two, and parses the moment that comes back. The outer class builds the request: its
 * variables, the minified query document, the operation id and name, and a body composed by
 * OperationRequestBodyComposer. A response goes from DataFieldMapper into Data.Parser, which reads
 * the top-level Moment object. Moment.Parser then reads whichever of star or unstar the flag
 * selected, and each of those hands the same reader to its Fragments parser, which builds a
 * DynamicItem. Every model class also has a marshaller that writes its fields back in the order
 * the parser reads them.
 */
package app.graphql

import app.graphql.fragments.DynamicItem
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Mutation whose response type and wrapped type are both Data, so no extra wrapping step sits
 * between parsing and the caller; id and isLike are the only inputs and drive both the variables
 * and the selected response field.
 */
class LikeDynamicMutation(
  val id: String,
  val isLike: Boolean
) : GraphqlMutation<LikeDynamicMutation.Data, LikeDynamicMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization; the anonymous object reads id and isLike from the enclosing
   * instance whenever it is called, so it carries no copies of its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A fresh map is built on each call, so callers that change the result do not affect later
      // calls.
      val result = mutableMapOf<String, Any?>()
      // These keys must match the document's $id and $isLike variables, and the response field
      // arguments and conditions in Moment.Parser look up the same two names.
      result["id"] = id
      result["isLike"] = isLike
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomScalarType.ID, id)
        writer.writeBoolean("isLike", isLike)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The two flags and the scalar adapters go unchanged to OperationRequestBodyComposer, which
   * reads the operation id, document and variables back from this object.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The same Variables instance is returned on every call.
   */
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return DataFieldMapper()
  }

  /**
   * The identity mapping is valid because the parsed type and the returned type are the same Data
   * class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Two mutations are equal when both id and isLike match, so separate instances built with the
   * same arguments compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LikeDynamicMutation) return false

    if (id != other.id) return false
    if (isLike != other.isLike) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // Example: for an id whose hashCode is 97 and isLike true, the result is 31 * 97 + 1 = 3008;
    // with isLike false it is 3007.
    result = 31 * result + (if (isLike) 1 else 0)
    return result
  }

  override fun toString(): String = "LikeDynamicMutation(id=$id, isLike=$isLike)"

  /**
   * Root of the parsed response; it holds only the non-null Moment object named in the document.
   */
  class Data(
    val moment: Moment
  ) : Operation.Data {
    /**
     * Writes the moment under the same ResponseField that Parser reads from, so a written result
     * can be read back through parse.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(fields[0], moment.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (moment != other.moment) return false

      return true
    }

    override fun hashCode(): Int = moment.hashCode()

    override fun toString(): String = "Data(moment=$moment)"

    companion object Parser {
      /**
       * The response name "Moment" must match the top-level field in QUERY_DOCUMENT; the field is
       * declared non-nullable and takes no arguments or conditions.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Moment", "Moment", null, false, null)
      )

      fun parse(reader: ResponseReader): Data {
        // The non-null assertion makes parsing fail with an exception when the response has no
        // Moment object, instead of building a Data with a missing value.
        val moment = reader.readObject<Moment>(fields[0]) { reader ->
          Moment.Parser.parse(reader)
        }!!
        return Data(
          moment = moment
        )
      }
    }
  }

  /**
   * Holds the result of the mutation; at most one of star and unstar is expected, because the
   * document includes star only when isLike is true and skips unstar in that same case.
   */
  class Moment(
    val typename: String,
    val star: Star?,
    val unstar: Unstar?
  ) {
    /**
     * A null star or unstar is passed to writeObject as a null marshaller, so a field the flag
     * left out is written as null rather than skipped.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], typename)
      writer.writeObject(fields[1], star?.marshaller())
      writer.writeObject(fields[2], unstar?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Moment) return false

      if (typename != other.typename) return false
      if (star != other.star) return false
      if (unstar != other.unstar) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (star?.hashCode() ?: 0)
      result = 31 * result + (unstar?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Moment(__typename=$typename, star=$star, unstar=$unstar)"

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject(
          "star",
          "star",
          mapOf(Pair("id",
                  mapOf(Pair("kind", "Variable"), Pair("variableName", "id")))),
          true,
          listOf(ResponseField.Condition.booleanCondition("isLike", false))),
        ResponseField.forObject(
          "unstar",
          "unstar",
          mapOf(Pair("id",
                  mapOf(Pair("kind", "Variable"), Pair("variableName", "id")))),
          true,
          listOf(ResponseField.Condition.booleanCondition("isLike", true)))
      )

      fun parse(reader: ResponseReader): Moment {
        // __typename is non-null in the schema, so a missing value throws here instead of yielding
        // a null type name.
        val typename = reader.readString(fields[0])!!
        val star = reader.readObject<Star>(fields[1]) { reader ->
          Star.Parser.parse(reader)
        }
        // No assertion here: star and unstar are nullable, and the one excluded by the isLike
        // condition comes back as null.
        val unstar = reader.readObject<Unstar>(fields[2]) { reader ->
          Unstar.Parser.parse(reader)
        }
        return Moment(
          typename = typename,
          star = star,
          unstar = unstar
        )
      }
    }
  }

  /**
   * Result of the star branch: the type name plus the dynamicItem fragment fields, which the
   * response places in the same object instead of nesting them.
   */
  class Star(
    val typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], typename)
      // The fragment's fields go into the same writer after __typename, which flattens them into
      // the star object the way the response delivers them.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Star) return false

      if (typename != other.typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        "Star(__typename=$typename, fragments=$fragments)"

    /**
     * Wraps the dynamicItem fragment so Star can keep the fragment fields apart from its own
     * __typename.
     */
    class Fragments(
      val dynamicItem: DynamicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val __dynamicItem = dynamicItem.marshaller()
        writer.writeFragment(__dynamicItem)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (dynamicItem != other.dynamicItem) return false

        return true
      }

      override fun hashCode(): Int = dynamicItem.hashCode()

      override fun toString(): String = "Fragments(dynamicItem=$dynamicItem)"

      companion object Parser {
        /**
         * A fragment field keyed on __typename, so the reader can decide whether the fragment
         * applies to the object's type before building it.
         */
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun parse(reader: ResponseReader): Fragments {
          // DynamicItem builds itself from the same reader. The assertion makes parsing fail when
          // the reader returns no fragment, for example when the type name does not match the
          // fragment's Moment type.
          val dynamicItem = reader.readFragment<DynamicItem>(fields[0]) { reader ->
            DynamicItem(reader)
          }!!
          return Fragments(
            dynamicItem = dynamicItem
          )
        }
      }
    }

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename through fields[0], then passes the same reader on to Fragments.Parser,
       * because the fragment fields sit on the current object and not in a child.
       */
      fun parse(reader: ResponseReader): Star {
        val typename = reader.readString(fields[0])!!
        val fragments = Fragments.Parser.parse(reader)
        return Star(
          typename = typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Result of the unstar branch; its structure, parsing and marshalling match Star, and only the
   * response field it is read from differs.
   */
  class Unstar(
    val typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], typename)
      // As in Star, the fragment fields are flattened into the same writer after __typename.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Unstar) return false

      if (typename != other.typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        "Unstar(__typename=$typename, fragments=$fragments)"

    class Fragments(
      val dynamicItem: DynamicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val __dynamicItem = dynamicItem.marshaller()
        writer.writeFragment(__dynamicItem)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (dynamicItem != other.dynamicItem) return false

        return true
      }

      override fun hashCode(): Int = dynamicItem.hashCode()

      override fun toString(): String = "Fragments(dynamicItem=$dynamicItem)"

      companion object Parser {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun parse(reader: ResponseReader): Fragments {
          // The assertion behaves as in Star.Fragments: an absent fragment ends parsing with an
          // exception.
          val dynamicItem = reader.readFragment<DynamicItem>(fields[0]) { reader ->
            DynamicItem(reader)
          }!!
          return Fragments(
            dynamicItem = dynamicItem
          )
        }
      }
    }

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(reader: ResponseReader): Unstar {
        val typename = reader.readString(fields[0])!!
        // The fragment is parsed from the same reader, so the unstar object's own fields feed
        // DynamicItem directly.
        val fragments = Fragments.Parser.parse(reader)
        return Unstar(
          typename = typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Response entry point returned by responseFieldMapper; a new instance is made per call and
   * simply delegates to Data.Parser.
   */
  private class DataFieldMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.Parser.parse(responseReader)
  }

  companion object {
    /**
     * Sent by OperationRequestBodyComposer to identify the operation; it is kept as given and not
     * computed here.
     */
    private const val OPERATION_ID = "0b74e258d419e9a9b64c82f8a0920deb4d6e1a5ca3fe8cd3ac29823fbe22613a"

    /**
     * Minified once, when the companion object is initialized; the response names, arguments and
     * directive variables it contains must stay in step with the ResponseField arrays in the
     * parsers.
     */
    private val QUERY_DOCUMENT =
        QueryDocumentMinifier.minify("""
    mutation LikeDynamicMutation(${'$'}id:ID!, ${'$'}isLike: Boolean!) {
      Moment {
        __typename
        star(id: ${'$'}id) @include(if: ${'$'}isLike) {
          __typename
          ...dynamicItem
        }
        unstar(id: ${'$'}id) @skip(if: ${'$'}isLike) {
          __typename
          ...dynamicItem
        }
      }
    }
    fragment dynamicItem on Moment {
      __typename
      contents
      createdAt
      id
      hasPaidLike
      hasStared
      imgInfo
      publisher {
        __typename
        ...userItem
        ... on Viewer {
          id
          avatar {
            __typename
            url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
          }
          username
          gender
          birthday
          address
          addressCode
          point {
            __typename
            latitude
            longitude
          }
          serviceAuth {
            __typename
            status
          }
          serviceTataAuth {
            __typename
            status
          }
          vipExpiredAt
        }
      }
      storages {
        __typename
        id
        origin_url:url
        watermark_url:url(process: "image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0")
        image_url:url(process: "image/quality,q_85/resize,p_75")
        mimeType
        sort
      }
      stargazers(take: 100) {
        __typename
        ... on User {
          id
          username
        }
        ... on Viewer {
          id
          username
        }
      }
      comments {
        __typename
        id
        content
        createdAt
        replyForUserId
        isReply
        beReplyUser {
          __typename
          ... on User {
            username
          }
          ... on Viewer {
            username
          }
        }
        user {
          __typename
          ... on User {
            username
          }
          ... on Viewer {
            username
          }
        }
        userId
      }
    }
    fragment userItem on User {
      __typename
      id
      avatar {
        __typename
        url(process: "image/quality,q_95/resize,p_70")
      }
      username
      gender
      birthday
      vipExpiredAt
      serviceAuth {
        __typename
        status
      }
      serviceTataAuth {
        __typename
        status
      }
      servicePrice {
        __typename
        offlinePrice
        videoChatPrice
      }
      height
      width
      address
      addressCode
      point {
        __typename
        latitude
        longitude
      }
      job
      hasFollow
      bio
      allowVideoChat
      raes {
        __typename
        expenditure
        income
      }
      positiveRating
      disabledAt
      notDisturb
    }
    """.trimIndent())

    /**
     * name() always returns the operation name declared in the document's mutation header.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LikeDynamicMutation"
    }
  }
}
