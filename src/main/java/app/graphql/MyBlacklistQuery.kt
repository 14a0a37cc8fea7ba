/*
 * Fetches the current viewer's blacklist entries, each with the blacklisted user's details taken
 * from the userItem fragment, paged and filtered by the optional cursor, skip and where arguments.
 * The three constructor inputs feed both the variables' valueMap and their marshaller, and both
 * send only inputs marked defined. A response is read top-down: responseFieldMapper builds Data,
 * whose mapper reads Viewer, then each Blacklist, then By and its Fragments. Each mapper reads
 * through its own RESPONSE_FIELDS array by index, and each marshaller writes the same fields back
 * in the same order.
 */
package app.graphql

import app.graphql.fragments.UserItem
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.valdelor.apollo.type.UserBlacklistWhereInput
import com.valdelor.apollo.type.UserBlacklistWhereUniqueInput
import okio.ByteString

/**
 * Equality, hashing and toString cover only the three inputs, so two instances built with the same
 * arguments compare equal.
 */
class MyBlacklistQuery(
  val cursor: Input<UserBlacklistWhereUniqueInput> = Input.absent(),
  val skip: Input<Int> = Input.absent(),
  val where: Input<UserBlacklistWhereInput> = Input.absent()
) : GraphqlQuery<MyBlacklistQuery.Data, MyBlacklistQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A key is put only when its input is defined, so Input.absent() leaves the key out, while a
    // defined input holding null puts the key with a null value; for example,
    // MyBlacklistQuery(skip = Input.fromNullable(20)) yields the map {skip=20}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (cursor.defined) {
        put("cursor", cursor.value)
      }
      if (skip.defined) {
        put("skip", skip.value)
      }
      if (where.defined) {
        put("where", where.value)
      }
    }

    // Follows the same defined checks and order as valueMap; cursor and where delegate to their
    // input types' own marshallers, and a defined null is written as a null object.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (cursor.defined) {
          writer.writeObject("cursor", cursor.value?.marshaller())
        }
        if (skip.defined) {
          writer.writeInt("skip", skip.value)
        }
        if (where.defined) {
          writer.writeObject("where", where.value?.marshaller())
        }
      }
    }
  }

  /**
   * Returns the single instance built at construction; the inputs are vals, so it stays in step
   * with them.
   */
  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity, because this query's raw data type and wrapped type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The mappers below use non-null assertions, so a response lacking viewer, blacklist, by or any
   * __typename throws while being read rather than yielding a partial Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data(responseReader)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Delegates to Apollo's composer, passing both flags through unchanged to decide what the
   * request body carries.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is MyBlacklistQuery) return false
    if (cursor != other.cursor) return false
    if (skip != other.skip) return false
    if (where != other.where) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the same three fields that equals compares, with the multiplier 31, so equal
    // queries always produce equal hashes.
    var result = cursor.hashCode()
    result = result * 31 + skip.hashCode()
    result = result * 31 + where.hashCode()
    return result
  }

  override fun toString(): String = "MyBlacklistQuery(cursor=$cursor, skip=$skip, where=$where)"

  /**
   * The blacklisted user: its __typename and the fragment fields are read from the same response
   * object, not from a nested one.
   */
  data class By(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val userItem: UserItem?
    ) {
      /**
       * A null userItem is passed straight to writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userItem?.marshaller())
      }

      companion object FragmentsMapper {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The type condition on User means the fragment is read only when the object's
          // __typename is User; for any other type, userItem comes back null.
          val userItem = reader.readFragment<UserItem>(RESPONSE_FIELDS[0]) { reader ->
            UserItem(reader)
          }

          return Fragments(userItem)
        }
      }
    }

    companion object ByMapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): By {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as By, because fragment fields sit alongside
        // __typename in one object.
        val fragments = Fragments(reader)

        return By(__typename, fragments)
      }
    }
  }

  /**
   * One blacklist entry, wrapping the user it refers to under by.
   */
  data class Blacklist(
    val __typename: String,
    val by: By
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], by.marshaller())
    }

    override fun toString(): String = "Blacklist(__typename=$__typename, by=$by)"

    companion object BlacklistMapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("by", "by", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Blacklist {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Throws if by is missing or null, because the field is declared non-null.
        val by = reader.readObject<By>(RESPONSE_FIELDS[1]) { reader ->
          By(reader)
        }!!

        return Blacklist(__typename, by)
      }
    }
  }

  /**
   * The list itself is non-null, but its elements may be null.
   */
  data class Viewer(
    val __typename: String,
    val blacklist: List<Blacklist?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes each element in order, and a null entry is written as a null object.
      writer.writeList(RESPONSE_FIELDS[1], blacklist) { list, writer ->
        list?.forEach { writer.writeObject(it?.marshaller()) }
      }
    }

    companion object ViewerMapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("blacklist", "blacklist", mapOf<String, Any>(
          "cursor" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "cursor"
          ),
          "skip" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "skip"
          ),
          "where" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "where"
          ),
          "orderBy" to mapOf<String, Any>(
            "joindAt" to "desc"
          )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Viewer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as a Blacklist object, and items the server returns as null stay
        // null in the list.
        val blacklist = reader.readList<Blacklist>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Blacklist> { reader -> Blacklist(reader) }
        }!!

        return Viewer(__typename, blacklist)
      }
    }
  }

  /**
   * Root of the response, produced by responseFieldMapper and written back through marshaller.
   */
  data class Data(
    val viewer: Viewer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
    }

    companion object DataMapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0]) { reader ->
          Viewer(reader)
        }!!

        return Data(viewer)
      }
    }
  }

  companion object {
    /**
     * Minified once when the companion is initialised; each ${"$"} produces a literal dollar sign,
     * so $cursor, $skip and $where stay as GraphQL variable names instead of being read as Kotlin
     * string templates. The fragment's selections must match what UserItem's reader expects.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query MyBlacklist(${"$"}cursor:UserBlacklistWhereUniqueInput, ${"$"}skip:Int, ${"$"}where: UserBlacklistWhereInput) {\n" +
        "  viewer {\n" +
        "    __typename\n" +
        "    blacklist(cursor: ${"$"}cursor, skip: ${"$"}skip, where: ${"$"}where, orderBy: {joindAt: desc}) {\n" +
        "      __typename\n" +
        "      by {\n" +
        "        __typename\n" +
        "        ...userItem\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment userItem on User {\n" +
        "  __typename\n" +
        "  id\n" +
        "  avatar {\n" +
        "    __typename\n" +
        "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
        "  }\n" +
        "  username\n" +
        "  gender\n" +
        "  birthday\n" +
        "  vipExpiredAt\n" +
        "  serviceAuth {\n" +
        "    __typename\n" +
        "    status\n" +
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
        "  height\n" +
        "  width\n" +
        "  address\n" +
        "  addressCode\n" +
        "  point {\n" +
        "    __typename\n" +
        "    latitude\n" +
        "    longitude\n" +
        "  }\n" +
        "  job\n" +
        "  hasFollow\n" +
        "  bio\n" +
        "  allowVideoChat\n" +
        "  raes {\n" +
        "    __typename\n" +
        "    expenditure\n" +
        "    income\n" +
        "  }\n" +
        "  positiveRating\n" +
        "  disabledAt\n" +
        "  notDisturb\n" +
        "}"
    )

    /**
     * The name returned here must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyBlacklist"
    }

    private const val OPERATION_ID: String = ""
  }
}
