/*
 * Builds a GraphQL query for a page of service orders and turns the reply into nested immutable
 * types. The query object gives the Apollo runtime its document, operation name, id and variables,
 * and the runtime composes the request body through OperationRequestBodyComposer. A reply is
 * parsed through responseFieldMapper, which walks Data, Service, Order, FindMany and Fragments in
 * turn, each reading its own RESPONSE_FIELDS by index. Each nested type also has a marshaller that
 * writes the same fields back in the same order, so readers, writers and RESPONSE_FIELDS must
 * change together. Sort order is fixed in the document as status ascending, then createdAt
 * descending, and is not a variable.
 */
package app.graphql

import app.graphql.fragments.OrderItem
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
import com.valdelor.apollo.type.ServiceOrderWhereInput
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput
import okio.ByteString

/**
 * cursor and skip are Input wrappers, so "not given" stays distinct from "given as null". where is
 * a plain non-null value, matching the $where: ServiceOrderWhereInput! declaration in
 * QUERY_DOCUMENT. equals and hashCode use all three, so two queries built with equal arguments
 * compare equal.
 */
class FindOrderListQuery(
  val cursor: Input<ServiceOrderWhereUniqueInput>,
  val skip: Input<Int>,
  val where: ServiceOrderWhereInput
) : GraphqlQuery<FindOrderListQuery.Data, FindOrderListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // This writer and valueMap() below must emit the same keys under the same conditions. Otherwise the
    // sent variables and the map view disagree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (cursor.defined) {
        // When cursor's defined flag is set but value is null, an explicit null is written instead of
        // leaving the key out.
        writer.writeObject("cursor", cursor.value?.marshaller())
      }
      // A defined skip whose value is null writes an explicit null, the same rule as cursor above.
      if (skip.defined) {
        writer.writeInt("skip", skip.value)
      }
      // where is written unconditionally because the document declares $where non-null.
      writer.writeObject("where", where.marshaller())
    }

    // cursor and skip appear only when their defined flag is set, so an absent optional never shows up
    // as a null entry. where is always present.
    override fun valueMap(): Map<String, Any?> {
      // Example: with cursor left undefined and skip defined as 20, the result is {skip=20,
      // where=<filter>}, with no cursor key at all.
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
  }

  /**
   * Returns the shared OPERATION object, whose name matches the operation name in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION

  /**
   * Delegates entirely to OperationRequestBodyComposer and passes the flags and scalar adapters
   * through unchanged. The body is built from this query's document, operation id and variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Every call returns the same Variables instance created above.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for parsing. The reader is handed to Data.fromResponse, which recurses into the
   * nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data.fromResponse(it) }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is returned unchanged because the operation data and the wrapped result use the same
   * type.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * A constant handed to the runtime next to the document. Nothing here derives it from
   * QUERY_DOCUMENT, so the two are kept in step by hand.
   */
  override fun operationId(): String =
      "ff004d1c05fc16cea4d2fdbacab4ea5fd1e518eb615c122692ff92a74cd414a2"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FindOrderListQuery) return false
    if (cursor != other.cursor) return false
    if (skip != other.skip) return false
    if (where != other.where) return false
    return true
  }

  /**
   * Combines the three hashes with the usual 31 multiplier, so swapping values between fields
   * changes the result. It stays consistent with equals, which compares the same three fields.
   */
  override fun hashCode(): Int = (cursor.hashCode() * 31 + skip.hashCode()) * 31 + where.hashCode()

  override fun toString(): String = "FindOrderListQuery(cursor=$cursor, skip=$skip, where=$where)"

  /**
   * Root of the parsed reply. It always holds exactly one non-null Service.
   */
  class Data(
    val service: Service
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // Writes service under the key "Service", the same field that fromResponse reads.
      return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], service.marshaller()) }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (service != other.service) return false
      return true
    }

    override fun hashCode(): Int  = service.hashCode()

    override fun toString(): String = "Data(service=$service)"

    companion object {
      /**
       * The field is non-nullable (false) and takes no arguments (null). Its name must match the
       * capitalized Service field in QUERY_DOCUMENT.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Service", "Service", null, false, null)
      )

      fun fromResponse(reader: ResponseReader): Data {
        val service = reader.readObject<Service>(RESPONSE_FIELDS[0]) { reader ->
          Service.fromResponse(reader)
        }

        // The !! throws a NullPointerException if the reply has no Service object, instead of
        // building a Data with a missing root.
        return Data(
          service = service!!
        )
      }
    }
  }

  /**
   * Wrapper level that carries __typename and the Order object beneath it.
   */
  class Service(
    val typename: String,
    val order: Order
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], typename)
        writer.writeObject(RESPONSE_FIELDS[1], order.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Service) return false
      if (typename != other.typename) return false
      if (order != other.order) return false
      return true
    }

    override fun hashCode(): Int  = typename.hashCode() * 31 + order.hashCode()

    override fun toString(): String = "Service(__typename=$typename, order=$order)"

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("Order", "Order", null, false, null)
      )

      fun fromResponse(reader: ResponseReader): Service {
        // The fields are read in RESPONSE_FIELDS order: __typename first, then Order. A missing
        // value for either fails at the !! below.
        val typename = reader.readString(RESPONSE_FIELDS[0])
        val order = reader.readObject<Order>(RESPONSE_FIELDS[1]) { reader ->
          Order.fromResponse(reader)
        }

        return Service(
          typename = typename!!,
          order = order!!
        )
      }
    }
  }

  /**
   * Holds the findMany result list. Each entry is one order's fragment data.
   */
  class Order(
    val typename: String,
    val findMany: List<FindMany>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], typename)
        // The value?. guard lets the list writer accept a null list. Each element is written as an
        // object through its own marshaller.
        writer.writeList(RESPONSE_FIELDS[1], findMany) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Order) return false
      if (typename != other.typename) return false
      if (findMany != other.findMany) return false
      return true
    }

    override fun hashCode(): Int  = typename.hashCode() * 31 + findMany.hashCode()

    override fun toString(): String = "Order(__typename=$typename, findMany=$findMany)"

    companion object {
      /**
       * The argument map for findMany mirrors the arguments in QUERY_DOCUMENT. Entries of kind
       * Variable refer to the cursor, skip and where variables by name. orderBy is a literal list:
       * status asc first, then createdAt desc as a tie-break.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList(
          "findMany",
          "findMany",
          mapOf<String, Any>(
            "cursor" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "cursor"
            ),
            "skip" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "skip"
            ),
            "orderBy" to listOf<Map<String, Any>>(
              mapOf<String, Any>(
                "status" to "asc"
              ),
              mapOf<String, Any>(
                "createdAt" to "desc"
              )
            ),
            "where" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "where"
            )
          ),
          false,
          null
        )
      )

      fun fromResponse(reader: ResponseReader): Order {
        val typename = reader.readString(RESPONSE_FIELDS[0])
        // Each list item is read as an object and parsed by FindMany.fromResponse. An empty list
        // in the reply gives an empty findMany.
        val findMany = reader.readList<FindMany>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<FindMany> { reader ->
            FindMany.fromResponse(reader)
          }
        }

        // A null list, or any null entry inside it, throws here. findMany therefore never contains
        // nulls.
        return Order(
          typename = typename!!,
          findMany = findMany!!.map { it!! }
        )
      }
    }
  }

  /**
   * One element of the findMany list: its __typename plus the spread OrderItem fragment.
   */
  class FindMany(
    val typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], typename)
        // The fragment writes into the same writer rather than into a nested object. Its fields
        // therefore sit beside __typename, as the ...OrderItem spread puts them.
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FindMany) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int  = typename.hashCode() * 31 + fragments.hashCode()

    override fun toString(): String = "FindMany(__typename=$typename, fragments=$fragments)"

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun fromResponse(reader: ResponseReader): FindMany {
        val typename = reader.readString(RESPONSE_FIELDS[0])
        // Fragments reads from the same reader instead of a child object, because the fragment
        // fields arrive at the same level as __typename.
        val fragments = Fragments.fromResponse(reader)

        return FindMany(
          typename = typename!!,
          fragments = fragments
        )
      }
    }

    /**
     * Groups the fragment data for a list element. OrderItem is its only member.
     */
    class Fragments(
      val orderItem: OrderItem
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        // writeFragment lets OrderItem's own marshaller emit its fields inline into the current
        // object.
        return ResponseFieldMarshaller { writer -> writer.writeFragment(orderItem.marshaller()) }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (orderItem != other.orderItem) return false
        return true
      }

      override fun hashCode(): Int  = orderItem.hashCode()

      override fun toString(): String = "Fragments(orderItem=$orderItem)"

      companion object {
        /**
         * A single fragment entry, keyed on __typename and given no type conditions (null).
         * readFragment below reads OrderItem through it.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun fromResponse(reader: ResponseReader): Fragments {
          val orderItem = reader.readFragment<OrderItem>(RESPONSE_FIELDS[0]) { reader ->
            OrderItem(reader)
          }

          // If readFragment returns null, the !! throws, so every FindMany carries an OrderItem.
          return Fragments(
            orderItem = orderItem!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * ${'$'} yields a literal $ so GraphQL variables such as $cursor are not taken as Kotlin
     * string templates. trimMargin strips the leading | markers, and minify then compacts the text
     * once when the companion loads. The findMany arguments here must agree with the argument map
     * in Order.RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query FindOrderListQuery(${'$'}cursor: ServiceOrderWhereUniqueInput, ${'$'}skip: Int, ${'$'}where:ServiceOrderWhereInput!) {
         |  Service {
         |    __typename
         |    Order {
         |      __typename
         |      findMany(cursor: ${'$'}cursor, skip: ${'$'}skip, orderBy: [{status: asc}, {createdAt: desc}], where:${'$'}where) {
         |        __typename
         |        ...OrderItem
         |      }
         |    }
         |  }
         |}
         |fragment OrderItem on ServiceOrder {
         |  __typename
         |  anonymous
         |  categoryId
         |  cateogry {
         |    __typename
         |    ...themeItem
         |  }
         |  createdAt
         |  creator {
         |    __typename
         |    ... on User {
         |      id
         |      username
         |      avatar {
         |        __typename
         |        url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
         |      }
         |      gender
         |      birthday
         |      positiveRating
         |    }
         |    ... on Viewer {
         |      id
         |      username
         |      avatar {
         |        __typename
         |        url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
         |      }
         |      gender
         |      birthday
         |      positiveRating
         |    }
         |  }
         |  creatorId
         |  extends {
         |    __typename
         |    ... on ServiceOrderOffline {
         |      address
         |      detailAddress
         |      addressPoint {
         |        __typename
         |        latitude
         |        longitude
         |      }
         |      startAt
         |      endAt
         |      gender
         |      totalPeople
         |      paidAt
         |      postpaid
         |      price
         |      suctomDesc
         |      totalAmount
         |      providerTotalAmount
         |      commissionFeeTotalAmount
         |      commissionFeeProportion
         |      fixed
         |      confirmCode
         |    }
         |    ... on ServiceOrderVideoChat {
         |      addressCode
         |      coin
         |      gender
         |      chatEndAt
         |    }
         |  }
         |  selectedAt
         |  id
         |  registrations {
         |    __typename
         |    agree
         |    createdAt
         |    id
         |    selected
         |    user {
         |      __typename
         |      ...userItem
         |      ... on Viewer {
         |        id
         |        username
         |        avatar {
         |          __typename
         |          url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
         |        }
         |        birthday
         |        job
         |        gender
         |        height
         |        width
         |        positiveRating
         |        urgentContacts
         |      }
         |    }
         |    creatorVote
         |    vote
         |    confirmCode
         |  }
         |  status
         |}
         |fragment themeItem on ChildServiceCategory {
         |  __typename
         |  id
         |  name
         |  nameEN
         |  order
         |  icon {
         |    __typename
         |    url(process: "image/format,webp/quality,q_75/resize,p_75")
         |  }
         |  bg {
         |    __typename
         |    url(process: "image/format,webp/quality,q_75/resize,p_75")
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
        """.trimMargin())

    /**
     * Single shared name object. Its name() returns the same string as the operation name in
     * QUERY_DOCUMENT.
     */
    val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "FindOrderListQuery"
    }
  }
}
