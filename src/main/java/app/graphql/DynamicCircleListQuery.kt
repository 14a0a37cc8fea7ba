/*
 * Describes one GraphQL read operation that pages through Moment records newest first, for use
 * with the Apollo client runtime. The four constructor inputs become request variables through the
 * private variables object. The request body composer reads that object together with the minified
 * query document and the operation id. On the way back, responseFieldMapper builds Data, which
 * reads the Moment object and its findMany list, and for each list entry the dynamicItem fragment
 * through FindMany.Fragments. Each response class also has a marshaller that writes it back out in
 * the same field order it was read.
 */
package app.graphql

import app.graphql.fragments.DynamicItem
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
import com.valdelor.apollo.type.MomentWhereInput
import com.valdelor.apollo.type.MomentWhereUniqueInput
import okio.ByteString

/**
 * Each parameter defaults to Input.absent(), so a query built with no arguments sends no variables
 * and the document's own default of 15 for take applies. Equality and hashing cover only these
 * four inputs.
 */
class DynamicCircleListQuery(
  val cursor: Input<MomentWhereUniqueInput> = Input.absent(),
  val skip: Input<Int> = Input.absent(),
  val where: Input<MomentWhereInput> = Input.absent(),
  val take: Input<Int> = Input.absent()
) : GraphqlQuery<DynamicCircleListQuery.Data, DynamicCircleListQuery.Data, Operation.Variables> {
  /**
   * Marked transient so it is left out when the query is serialized; it is a derived view of the
   * four inputs and captures this instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only defined inputs are added, so absent ones are left out of the map while a defined input
    // holding null still appears with a null value. Example: skip = Input.fromNullable(10) with
    // the rest absent gives a map holding only skip to 10.
    override fun valueMap(): Map<String, Any?> {
      val map = mutableMapOf<String, Any?>()
      if (cursor.defined) {
        map["cursor"] = cursor.value
      }
      if (skip.defined) {
        map["skip"] = skip.value
      }
      if (where.defined) {
        map["where"] = where.value
      }
      if (take.defined) {
        map["take"] = take.value
      }
      return map
    }

    // Writes the same defined inputs as valueMap, in the order cursor, skip, where, take. The two
    // object inputs are written through their own marshallers, and a defined input holding null is
    // written as null.
    override fun marshaller(): InputFieldMarshaller =
      InputFieldMarshaller { writer ->
        if (cursor.defined) {
          writer.writeObject("cursor", cursor.value?.marshaller())
        }
        if (skip.defined) {
          writer.writeInt("skip", skip.value)
        }
        if (where.defined) {
          writer.writeObject("where", where.value?.marshaller())
        }
        if (take.defined) {
          writer.writeInt("take", take.value)
        }
      }

  }

  /**
   * Returns the shared companion object rather than a new one per call.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The two flags are passed through unchanged; the library composer decides from them and from
   * this operation what goes into the request body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Called with the reader for the response's data object; Data's invoke operator does the
   * parsing.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is passed through as is, since the query's data type and wrapped type are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the same object on each call; its map and writer output are rebuilt from the current
   * inputs every time valueMap or marshaller runs.
   */
  override fun variables(): Operation.Variables = variables

  override fun operationId(): String = OPERATION_ID

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DynamicCircleListQuery) return false

    return cursor == other.cursor && skip == other.skip && where == other.where && take == other.take
  }

  /**
   * Combines the four input hashes with the multiply-by-31 scheme, so queries that compare equal
   * also hash equal.
   */
  override fun hashCode(): Int {
    var result = cursor.hashCode()
    result = 31 * result + skip.hashCode()
    result = 31 * result + where.hashCode()
    result = 31 * result + take.hashCode()
    return result
  }

  override fun toString(): String =
    "DynamicCircleListQuery(cursor=$cursor, skip=$skip, where=$where, take=$take)"

  companion object {
    /**
     * Fixed identifier returned by operationId(), which the request composer can use to refer to
     * this operation.
     */
    private const val OPERATION_ID: String =
        "cfd19b40ef7e3ee82852cda9d2c0fb03bdb88db05efe0c51f96f24f2e5240322"

    /**
     * Built once when the companion is initialized. It holds the query plus both fragments it
     * depends on, since dynamicItem spreads userItem. It declares take with a default of 15, while
     * cursor, skip and where have none. The orderBy argument is fixed in the text, so results
     * always come ordered by createdAt, newest first.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query DynamicCircleListQuery(\$cursor:MomentWhereUniqueInput, \$skip:Int, \$where: MomentWhereInput, \$take: Int = 15) {\n"
              + "  Moment {\n"
              + "    __typename\n"
              + "    findMany(cursor: \$cursor, skip: \$skip, take: \$take, where: \$where, orderBy: [{createdAt: desc}]) {\n"
              + "      __typename\n"
              + "      ...dynamicItem\n"
              + "    }\n"
              + "  }\n"
              + "}\n"
              + "fragment dynamicItem on Moment {\n"
              + "  __typename\n"
              + "  contents\n"
              + "  createdAt\n"
              + "  id\n"
              + "  hasPaidLike\n"
              + "  hasStared\n"
              + "  imgInfo\n"
              + "  publisher {\n"
              + "    __typename\n"
              + "    ...userItem\n"
              + "    ... on Viewer {\n"
              + "      id\n"
              + "      avatar {\n"
              + "        __typename\n"
              + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
              + "      }\n"
              + "      username\n"
              + "      gender\n"
              + "      birthday\n"
              + "      address\n"
              + "      addressCode\n"
              + "      point {\n"
              + "        __typename\n"
              + "        latitude\n"
              + "        longitude\n"
              + "      }\n"
              + "      serviceAuth {\n"
              + "        __typename\n"
              + "        status\n"
              + "      }\n"
              + "      serviceTataAuth {\n"
              + "        __typename\n"
              + "        status\n"
              + "      }\n"
              + "      vipExpiredAt\n"
              + "    }\n"
              + "  }\n"
              + "  storages {\n"
              + "    __typename\n"
              + "    id\n"
              + "    origin_url:url\n"
              + "    watermark_url:url(process: \"image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n"
              + "    image_url:url(process: \"image/quality,q_85/resize,p_75\")\n"
              + "    mimeType\n"
              + "    sort\n"
              + "  }\n"
              + "  stargazers(take: 100) {\n"
              + "    __typename\n"
              + "    ... on User {\n"
              + "      id\n"
              + "      username\n"
              + "    }\n"
              + "    ... on Viewer {\n"
              + "      id\n"
              + "      username\n"
              + "    }\n"
              + "  }\n"
              + "  comments {\n"
              + "    __typename\n"
              + "    id\n"
              + "    content\n"
              + "    createdAt\n"
              + "    replyForUserId\n"
              + "    isReply\n"
              + "    beReplyUser {\n"
              + "      __typename\n"
              + "      ... on User {\n"
              + "        username\n"
              + "      }\n"
              + "      ... on Viewer {\n"
              + "        username\n"
              + "      }\n"
              + "    }\n"
              + "    user {\n"
              + "      __typename\n"
              + "      ... on User {\n"
              + "        username\n"
              + "      }\n"
              + "      ... on Viewer {\n"
              + "        username\n"
              + "      }\n"
              + "    }\n"
              + "    userId\n"
              + "  }\n"
              + "}\n"
              + "fragment userItem on User {\n"
              + "  __typename\n"
              + "  id\n"
              + "  avatar {\n"
              + "    __typename\n"
              + "    url(process: \"image/quality,q_95/resize,p_70\")\n"
              + "  }\n"
              + "  username\n"
              + "  gender\n"
              + "  birthday\n"
              + "  vipExpiredAt\n"
              + "  serviceAuth {\n"
              + "    __typename\n"
              + "    status\n"
              + "  }\n"
              + "  serviceTataAuth {\n"
              + "    __typename\n"
              + "    status\n"
              + "  }\n"
              + "  servicePrice {\n"
              + "    __typename\n"
              + "    offlinePrice\n"
              + "    videoChatPrice\n"
              + "  }\n"
              + "  height\n"
              + "  width\n"
              + "  address\n"
              + "  addressCode\n"
              + "  point {\n"
              + "    __typename\n"
              + "    latitude\n"
              + "    longitude\n"
              + "  }\n"
              + "  job\n"
              + "  hasFollow\n"
              + "  bio\n"
              + "  allowVideoChat\n"
              + "  raes {\n"
              + "    __typename\n"
              + "    expenditure\n"
              + "    income\n"
              + "  }\n"
              + "  positiveRating\n"
              + "  disabledAt\n"
              + "  notDisturb\n"
              + "}"
        )

    /**
     * Its name matches the operation name written in the document.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DynamicCircleListQuery"
    }
  }

  /**
   * Root of the response; the single Moment field is required.
   */
  data class Data(
    val moment: Moment
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], moment.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Moment", "Moment", null, false, null)
      )

      /**
       * Reads the required Moment object; the non-null assertion throws if the response has it
       * missing or null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        moment = reader.readObject(RESPONSE_FIELDS[0]) { r: ResponseReader -> Moment(r) }!!
      )
    }
  }

  data class Moment(
    val __typename: String,
    val findMany: List<FindMany?>
  ) {
    /**
     * Writes __typename, then each list entry in order; a null entry is written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], findMany) { value, listItemWriter ->
        if (value != null) {
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * The findMany field carries its arguments: cursor, skip, take and where point at the query
       * variables by name, while orderBy is the constant createdAt descending list, matching the
       * document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("findMany", "findMany", mapOf(Pair("cursor", mapOf(Pair("kind", "Variable"),
                  Pair("variableName", "cursor"))), Pair("skip", mapOf(Pair("kind", "Variable"),
                  Pair("variableName", "skip"))), Pair("take", mapOf(Pair("kind", "Variable"),
                  Pair("variableName", "take"))), Pair("where", mapOf(Pair("kind", "Variable"),
                  Pair("variableName", "where"))), Pair("orderBy", listOf(mapOf(Pair("createdAt", "desc"))))),
            false, null)
      )

      /**
       * Both the type name and the list must be present, or the assertions throw; each list item
       * is read as an object into FindMany and may itself be null.
       */
      operator fun invoke(reader: ResponseReader): Moment = Moment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        findMany = reader.readList(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader ->
          reader.readObject { r: ResponseReader -> FindMany(r) }
        }!!
      )
    }
  }

  /**
   * One list entry: its type name plus the dynamicItem fragment fields, which are read from the
   * same object reader rather than from a nested one.
   */
  data class FindMany(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same object right after __typename, mirroring how
      // invoke reads them.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments gets the same reader, so it reads the fragment's fields off this entry directly.
       */
      operator fun invoke(reader: ResponseReader): FindMany = FindMany(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }

    data class Fragments(
      val dynamicItem: DynamicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(dynamicItem.marshaller())
      }

      companion object {
        /**
         * A fragment field with no type conditions, so the fragment is read for every entry
         * whatever its type name.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Parses the fragment through DynamicItem's invoke; the assertion throws if the reader
         * yields null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          dynamicItem = reader.readFragment(RESPONSE_FIELDS[0]) { r: ResponseReader ->
              DynamicItem(r) }!!
        )
      }
    }
  }


}
