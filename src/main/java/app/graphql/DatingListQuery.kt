/*
 * Defines a GraphQL query that fetches a list of dating entries. The list is filtered by a
 * required where input, with optional cursor and skip paging, and ordered by status ascending and
 * then createdAt descending. The query object gives Apollo the document text, a fixed operation id
 * and a variables object. Responses are parsed top-down: Data.invoke reads the datingFindMany
 * list, DatingFindMany.invoke reads each element's __typename, and Fragments passes the rest of
 * the element to DatingItem.map. Marshallers walk the same tree in the opposite direction to write
 * data back, and the query's equality and hash come from its three variables.
 */
package app.graphql

import app.graphql.fragments.DatingItem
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
import com.valdelor.apollo.type.DatingWhereInput
import com.valdelor.apollo.type.DatingWhereUniqueInput
import okio.ByteString

/**
 * cursor and skip are Input wrappers so that an omitted value can be told apart from one given as
 * null; where is a plain required value and is always sent.
 */
class DatingListQuery (
  val cursor: Input<DatingWhereUniqueInput>, 
  val skip: Input<Int>, 
  val where: DatingWhereInput
) : GraphqlQuery<DatingListQuery.Data, DatingListQuery.Data, Operation.Variables> {
  /**
   * Hands this query and both flags to Apollo's composer, which reads name(), operationId(),
   * queryDocument() and variables() from this object to build the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Every parse starts at Data.invoke with a reader positioned on the top-level data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke{ responseReader -> Data.invoke(responseReader) }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Returns the parsed data unchanged, which is why the declared wrapped type is Data itself.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION

  /**
   * Fixed identifier returned as-is; nothing is hashed at runtime, so editing QUERY_DOCUMENT
   * leaves this value unchanged.
   */
  override fun operationId(): String = "7c3b0de64af1374125262827ec7d726b86de5213eab88443da9d014ca35866df"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DatingListQuery) return false
    if (this.cursor != other.cursor) return false
    if (this.skip != other.skip) return false
    if (this.where != other.where) return false
    return true
  }

  /**
   * Uses the 31-multiplier combination over the same three fields that equals compares, so equal
   * queries produce equal hashes.
   */
  override fun hashCode(): Int = ((cursor.hashCode() * 31 + skip.hashCode()) * 31 + where.hashCode())

  override fun toString(): String = "FindDatingListQuery(cursor=${cursor}, skip=${skip}, where=${where})"

  class Data(
    val datingFindMany: List<DatingFindMany>
  ) : Operation.Data {
    /**
     * Writes the list under the datingFindMany field, and each element through its own marshaller;
     * a null list writes no items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(responseFields[0], datingFindMany, { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      })
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.datingFindMany != other.datingFindMany) return false
      return true
    }

    override fun hashCode(): Int = datingFindMany.hashCode()

    override fun toString(): String = "Data(datingFindMany=${datingFindMany})"

    companion object {
      /**
       * The single field's arguments map cursor, skip and where to query variables by name, while
       * orderBy is a literal matching the sort in the document; the false marks the field as
       * non-optional.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          "datingFindMany", "datingFindMany", mapOf<String, Any>(
            "cursor" to mapOf<String, Any>(
                "kind" to "Variable", "variableName" to "cursor"),
            "skip" to mapOf<String, Any>(
                "kind" to "Variable", "variableName" to "skip"),
            "orderBy" to listOf<Any>(
              mapOf<String, Any>(
                  "status" to "asc"),
              mapOf<String, Any>(
                  "createdAt" to "desc")),
            "where" to mapOf<String, Any>(
                "kind" to "Variable", "variableName" to "where")
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! on the list and the map with it!! make a missing list or a null element throw
        // NullPointerException rather than return a partial list.
        val datingFindMany = reader.readList(responseFields[0], {
          it.readObject { reader ->
            DatingFindMany.invoke(reader)
          }
        })!!.map { it!! }
        return Data(
          datingFindMany = datingFindMany
        )
      }
    }
  }

  /**
   * One list element, holding its __typename and the fields parsed through the DatingItem
   * fragment.
   */
  class DatingFindMany(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(responseFields[0], __typename)
      // The fragment marshaller writes into the same writer, so the fragment's fields sit beside
      // __typename in one object instead of being nested.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DatingFindMany) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int = (__typename.hashCode() * 31 + fragments.hashCode())

    override fun toString(): String = "DatingFindMany(__typename=${__typename}, fragments=${fragments})"

    class Fragments(
      val datingItem: DatingItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(datingItem.marshaller)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.datingItem != other.datingItem) return false
        return true
      }

      override fun hashCode(): Int = datingItem.hashCode()

      override fun toString(): String = "Fragments(datingItem=${datingItem})"

      companion object {
        /**
         * The fragment field has no type conditions (null), so the fragment is read for every
         * element whatever its __typename.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // DatingItem.map parses from the same reader as the enclosing element; the !! throws if
          // readFragment yields null.
          val datingItem = reader.readFragment(responseFields[0], {
          reader ->
            DatingItem.map(reader)
          })!!
          return Fragments(
            datingItem = datingItem
          )
        }
      }
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename must be present or the !! throws; Fragments.invoke then reuses this reader, so
       * both read the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): DatingFindMany {
        val __typename = reader.readString(responseFields[0])!!
        val fragments = Fragments.invoke(reader)
        return DatingFindMany(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  @Transient
  private val variables : Operation.Variables = object : Operation.Variables() {
    // Builds the map from the current properties. For example, with cursor = Input.absent() and
    // skip = Input.optional(10), the result is {skip=10, where=...} with no cursor key. A cursor
    // defined as null yields a cursor key mapped to null.
    override fun valueMap() : Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (cursor.defined) {
        result["cursor"] = cursor.value
      }
      if (skip.defined) {
        result["skip"] = skip.value
      }
      result["where"] = where
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        if (cursor.defined) {
          // A defined but null cursor passes a null marshaller to writeObject.
          writer.writeObject("cursor", cursor.value?.marshaller())
        }
        if (skip.defined) {
          writer.writeInt("skip", skip.value)
        }
        // where is written unconditionally because the document declares it as DatingWhereInput!.
        writer.writeObject("where", where.marshaller())
      }
    }
  }

  companion object {
    /**
     * Each ${"$"} keeps a literal GraphQL variable marker inside the Kotlin raw string instead of
     * starting a template. The themeItem and userItem fragments are bundled because DatingItem
     * spreads them, and minify collapses the whitespace once when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    query FindDatingListQuery(${"$"}cursor: DatingWhereUniqueInput, ${"$"}skip: Int, ${"$"}where:DatingWhereInput!) {
      datingFindMany(cursor: ${"$"}cursor, skip: ${"$"}skip, orderBy: [{status: asc}, {createdAt: desc}], where:${"$"}where) {
        __typename
        ...DatingItem
      }
    }
    fragment DatingItem on DatingEntity {
      __typename
      addressCode
      categoryId
      cateogry {
        __typename
        ...themeItem
      }
      consumption {
        __typename
        id
        start
        end
      }
      gender
      id
      payment
      registrations {
        __typename
        createdAt
        creatorAbsentAt
        datingId
        id
        registerAbsentAt
        selectedAt
        toDatingCreatorVote
        toRegisterVote
        updatedAt
        user {
          __typename
          ...userItem
          ... on Viewer {
            id
            username
            avatar {
              __typename
              url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
            }
            birthday
            job
            gender
            height
            width
            positiveRating
          }
        }
      }
      startAt
      status
      totalPeople
      user {
        __typename
        ... on User {
          id
          username
          avatar {
            __typename
            url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
          }
          gender
          birthday
          positiveRating
        }
        ... on Viewer {
          id
          username
          avatar {
            __typename
            url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
          }
          gender
          birthday
          positiveRating
        }
      }
    }
    fragment themeItem on ChildServiceCategory {
      __typename
      id
      name
      nameEN
      order
      icon {
        __typename
        url(process: "image/format,webp/quality,q_75/resize,p_75")
      }
      bg {
        __typename
        url(process: "image/format,webp/quality,q_75/resize,p_75")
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
    }""".trimIndent())

    /**
     * Reported by name(); it matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "FindDatingListQuery"
    }
  }
}
