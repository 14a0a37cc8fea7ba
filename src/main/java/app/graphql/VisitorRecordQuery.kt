/*
 * Describes one GraphQL query that fetches the viewer's visitor records and turns the JSON answer
 * into a tree of plain Kotlin objects. The query class holds the two variables and passes them to
 * Apollo through a variables wrapper. It also supplies the query text, operation name and id that
 * the request body is built from. Parsing starts at Data.invoke, which calls Viewer.invoke, then
 * VisitorRecord.invoke for each list item, then Visitor.invoke and Fragments.invoke; each step
 * reads its fields from the same ResponseReader by index into its own RESPONSE_FIELDS table. The
 * marshaller properties walk the same tree the other way, writing each field back by the same
 * indices.
 */
package app.graphql

import app.graphql.fragments.UserItem
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
 * Holds the query variables; viewerId is always sent, while last is an Input that may be left out.
 * Equality and hash are by value over both.
 */
class VisitorRecordQuery(
  val viewerId: String,
  val last: Input<Any?>
) : GraphqlQuery<VisitorRecordQuery.Data, VisitorRecordQuery.Data, Operation.Variables> {
  @Transient
  private val variablesWrapper: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A LinkedHashMap keeps insertion order, so viewerId always comes before last. For viewerId
      // "u1" with last absent the map is just {viewerId=u1}; with last defined as a value d it is
      // {viewerId=u1, last=d}.
      val __result = LinkedHashMap<String, Any?>()
      __result["viewerId"] = viewerId
      // An undefined Input leaves the key out entirely, which differs from a defined Input whose
      // value is null.
      if (last.defined) {
        __result["last"] = last.value
      }
      return __result
    }

    // Writes the same variables as valueMap for the request body. last goes through the DATETIME
    // custom scalar, so the registered ScalarTypeAdapters decide its wire form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("viewerId", viewerId)
      if (last.defined) {
        writer.writeCustom("last", com.valdelor.apollo.type.CustomScalarType.DATETIME,
            last.value)
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Fixed id string for this operation, returned as-is on every call.
   */
  override fun operationId(): String =
      "445cf6eddce2bc1f3c3efdd69647feb22cd8a0df33fd0148f115e87053b450c0"

  /**
   * Delegates to Apollo's composer, which puts the operation name, id and variables into the body,
   * and adds the query text when withQueryDocument is true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
          scalarTypeAdapters)

  /**
   * Entry point for parsing: Apollo calls this mapper with a reader on the response data object,
   * and the whole tree is built from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variablesWrapper

  /**
   * Data is both the raw and the wrapped type, so wrapping is the identity and a null stays null.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is VisitorRecordQuery) {
      return false
    }
    if (viewerId != other.viewerId) {
      return false
    }
    if (last != other.last) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Combines the same two values that equals compares, so equal queries hash equally as long as
    // Input's own equals and hashCode agree.
    return viewerId.hashCode()*31 + last.hashCode()
  }

  override fun toString(): String {
    return "VisitorRecordQuery(viewerId=$viewerId, last=$last)"
  }

  /**
   * Root of the response. viewer is required, so a missing or null viewer fails in invoke instead
   * of producing a Data.
   */
  class Data(
    val viewer: Viewer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller)
    }

    override fun toString(): String {
      return "Data(viewer=$viewer)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (viewer != other.viewer) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return viewer.hashCode()
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // !! turns a null viewer into a NullPointerException, matching the non-null field declared
        // in RESPONSE_FIELDS.
        val viewer = readObject<Viewer>(RESPONSE_FIELDS[0]) { reader ->
            Viewer.invoke(reader)
        }!!
        Data(viewer)
      }
    }
  }

  /**
   * The list itself is non-null, but its entries may be null.
   */
  class Viewer(
    val __typename: String,
    val visitorRecord: List<VisitorRecord?>
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Null entries are written as null objects through item?.marshaller, which keeps list
        // positions; the value check only guards the list as a whole.
        writer.writeList(RESPONSE_FIELDS[1], visitorRecord) { value, listItemWriter ->
          if (value != null) {
            for (item in value) {
              listItemWriter.writeObject(item?.marshaller)
            }
          }
        }
      }

    override fun toString(): String {
      return "Viewer(__typename=$__typename, visitorRecord=$visitorRecord)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Viewer) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (visitorRecord != other.visitorRecord) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode()*31 + visitorRecord.hashCode()
    }

    companion object {
      /**
       * The arguments map mirrors the visitorRecord arguments in QUERY_DOCUMENT. Entries with kind
       * Variable are placeholders that are resolved against the operation's variables instead of
       * fixed values.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("visitorRecord", "visitorRecord", mapOf<String, Any>(
          "orderBy" to mapOf(
            "updatedAt" to "desc"
          ),
          "where" to mapOf(
            "masterId" to mapOf(
              "equals" to mapOf(
                "kind" to "Variable",
                "variableName" to "viewerId"
              )
            ),
            "updatedAt" to mapOf(
              "lt" to mapOf(
                "kind" to "Variable",
                "variableName" to "last"
              )
            ),
            "visitor" to mapOf(
              "isNot" to mapOf(
                "disabledAt" to mapOf(
                  "not" to null
                )
              )
            )
          )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Viewer = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list element is read as an object, and readObject yields null for a null element,
        // so the list may hold nulls; !! rejects only a missing list.
        val visitorRecord = readList<VisitorRecord>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<VisitorRecord> { reader ->
            VisitorRecord.invoke(reader)
          }
        }!!
        Viewer(__typename, visitorRecord)
      }
    }
  }

  /**
   * updatedAt is typed Any because DATETIME is a custom scalar whose Kotlin type comes from the
   * registered adapter.
   */
  class VisitorRecord(
    val __typename: String,
    val read: Boolean,
    val updatedAt: Any,
    val viewNum: Int,
    val visitor: Visitor
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], read)
        // The cast is needed because writeCustom takes a CustomTypeField. It holds because index 2
        // is built with forCustomType.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, updatedAt)
        writer.writeInt(RESPONSE_FIELDS[3], viewNum)
        writer.writeObject(RESPONSE_FIELDS[4], visitor.marshaller)
      }

    override fun toString(): String {
      return "VisitorRecord(__typename=$__typename, read=$read, updatedAt=$updatedAt, viewNum=$viewNum, visitor=$visitor)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is VisitorRecord) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (read != other.read) {
        return false
      }
      if (updatedAt != other.updatedAt) {
        return false
      }
      if (viewNum != other.viewNum) {
        return false
      }
      if (visitor != other.visitor) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Booleans contribute 1 or 0. With a typename hash h and read true, the running value is
      // h*31+1 before updatedAt is mixed in.
      result = result*31 + (if (read) 1 else 0)
      result = result*31 + updatedAt.hashCode()
      // viewNum adds its raw value, and Int overflow wraps silently.
      result = result*31 + viewNum
      result = result*31 + visitor.hashCode()
      return result
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("read", "read", null, false, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false,
            CustomScalarType.DATETIME, null),
        ResponseField.forInt("viewNum", "viewNum", null, false, null),
        ResponseField.forObject("visitor", "visitor", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): VisitorRecord = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val read = readBoolean(RESPONSE_FIELDS[1])!!
        // readCustomType converts through the adapter registered for DATETIME; !! fails if the
        // field is null.
        val updatedAt = readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val viewNum = readInt(RESPONSE_FIELDS[3])!!
        val visitor = readObject<Visitor>(RESPONSE_FIELDS[4]) { reader ->
            Visitor.invoke(reader)
        }!!
        VisitorRecord(__typename, read, updatedAt, viewNum, visitor)
      }
    }
  }

  /**
   * Holds the visitor's typename plus the userItem fragment. The fragment's fields sit in the same
   * JSON object, not in a nested one.
   */
  class Visitor(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes its fields into this same writer, so they land beside __typename in
        // one object.
        fragments.marshaller.marshal(writer)
      }

    override fun toString(): String {
      return "Visitor(__typename=$__typename, fragments=$fragments)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Visitor) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (fragments != other.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result*31 + fragments.hashCode()
      return result
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Visitor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader that just read __typename, which is why no nested
        // readObject is used here.
        val fragments = Fragments.invoke(reader)
        Visitor(__typename, fragments)
      }
    }

    class Fragments(
      val userItem: UserItem
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
          writer.writeFragment(userItem.marshaller())
        }

      override fun toString(): String {
        return "Fragments(userItem=$userItem)"
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        if (userItem != other.userItem) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return userItem.hashCode()
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // !! throws when the reader yields no fragment, so a Visitor always carries a UserItem.
          val userItem = readFragment<UserItem>(RESPONSE_FIELDS[0]) { reader ->
              UserItem.invoke(reader)
          }!!
          Fragments(userItem)
        }
      }
    }
  }

  companion object {
    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "visitorRecord"
    }

    /**
     * ${'$'} puts a literal dollar sign into the raw string for each variable, and trimMargin
     * drops everything up to each leading bar. The minifier then compacts the text once, when the
     * companion is first loaded. The fragment at the end lists the fields that UserItem parses.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query visitorRecord(${'$'}viewerId:String!, ${'$'}last:DateTime) {
        |  viewer {
        |    __typename
        |    visitorRecord(orderBy: {updatedAt: desc}, where: {masterId: {equals: ${'$'}viewerId}, updatedAt: {lt: ${'$'}last}, visitor: {isNot: {disabledAt: {not: null}}}}) {
        |      __typename
        |      read
        |      updatedAt
        |      viewNum
        |      visitor {
        |        __typename
        |        ...userItem
        |      }
        |    }
        |  }
        |}
        |fragment userItem on User {
        |  __typename
        |  id
        |  avatar {
        |    __typename
        |    url(process: "image/quality,q_95/resize,p_70")
        |  }
        |  username
        |  gender
        |  birthday
        |  vipExpiredAt
        |  serviceAuth {
        |    __typename
        |    status
        |  }
        |  serviceTataAuth {
        |    __typename
        |    status
        |  }
        |  servicePrice {
        |    __typename
        |    offlinePrice
        |    videoChatPrice
        |  }
        |  height
        |  width
        |  address
        |  addressCode
        |  point {
        |    __typename
        |    latitude
        |    longitude
        |  }
        |  job
        |  hasFollow
        |  bio
        |  allowVideoChat
        |  raes {
        |    __typename
        |    expenditure
        |    income
        |  }
        |  positiveRating
        |  disabledAt
        |  notDisturb
        |}
        """.trimMargin()
    )
  }
}
