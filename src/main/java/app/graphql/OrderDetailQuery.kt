/*
 * Builds a GraphQL query that fetches one order's details: the service orders under
 * Service.Order.findMany and the dating entries from datingFindMany, both filtered by the same
 * orderID. The caller supplies the ID and two optional delete filters, which the variables object
 * turns into request variables; composeRequestBody then hands the query, its fixed id and the
 * minified document to Apollo's request body composer. On the response, ResponseMapper starts at
 * Data.invoke, which descends Service → Order → FindMany and separately into DatingFindMany, where
 * each list item reads its __typename and then an OrderItem or DatingItem fragment from the same
 * object. Each marshaller walks the same tree back out, so every RESPONSE_FIELDS array, reader and
 * writer must stay index-aligned with QUERY_DOCUMENT.
 */
package app.graphql

import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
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
import com.valdelor.apollo.type.DatingDelListRelationFilter
import com.valdelor.apollo.type.ServiceOrderDeleteListRelationFilter
import okio.ByteString

/**
 * orderID is always sent; the two filters default to Input.absent(), so a query built with only an
 * ID sends no delete filters at all. The query document declares both as nullable variables, so
 * leaving them out is accepted.
 */
data class OrderDetailQuery(
    val orderID: kotlin.String,
    val deleteOrder: Input<ServiceOrderDeleteListRelationFilter> = Input.absent(),
    val deleteDating: Input<DatingDelListRelationFilter> = Input.absent()
) : GraphqlQuery<OrderDetailQuery.Data, OrderDetailQuery.Data, Operation.Variables> {
  // Built once per query instance and kept out of serialization
  @Transient
  private val variables = object : Operation.Variables() {
    // Writes the variables into the request body and must emit the same keys as valueMap, because
    // both are built from the same three constructor values.
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("orderID", orderID)
          // Only a defined Input is written; a defined Input holding null still gets here and is
          // written with a null marshaller, unlike an absent one, which leaves the key out.
          if (deleteOrder.defined) {
            writer.writeObject("deleteOrder", deleteOrder.value?.marshaller())
          }
          if (deleteDating.defined) {
            writer.writeObject("deleteDating", deleteDating.value?.marshaller())
          }
        }
      }
    }

    // Gives the variables as a plain map, used to resolve the "Variable" references in the
    // RESPONSE_FIELDS argument maps. For example, orderID "42" with both filters absent gives
    // {orderID=42} and nothing else.
    override fun valueMap(): Map<kotlin.String, Any?> {
      val result = mutableMapOf<kotlin.String, Any?>()
      result["orderID"] = orderID
      // The same defined check as the marshaller keeps absent filters out of the map instead of
      // storing them as null keys.
      if (deleteOrder.defined) {
        result["deleteOrder"] = deleteOrder.value
      }
      if (deleteDating.defined) {
        result["deleteDating"] = deleteDating.value
      }
      return result
    }
  }

  override fun operationId(): kotlin.String = OPERATION_ID

  override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type here, so the parsed data passes through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * ResponseMapper holds no state, so a fresh instance on each call costs nothing and shares
   * nothing between responses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

  /**
   * Whether the document text or only the operation id goes into the body is decided by the two
   * flags inside OperationRequestBodyComposer; this class only passes itself along.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the parsed response; both fields are non-null, so a response missing either one fails
   * in invoke instead of producing a partial Data.
   */
  data class Data(
    val service: Service,
    val datingFindMany: kotlin.collections.List<DatingFindMany>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], service.marshaller())
      // Each DatingFindMany writes its own object through the list item writer; the null check on
      // the list is never hit, since datingFindMany is non-null.
      writer.writeList(RESPONSE_FIELDS[1], datingFindMany) { value, listItemWriter
        -> value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
      }
    }

    companion object {
      /**
       * Index 0 is the Service object and index 1 the datingFindMany list; the nested argument map
       * mirrors the where argument in QUERY_DOCUMENT, naming orderID and deleteDating as variables
       * instead of literal values.
       */
      internal val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("Service", "Service", null, false, null),
        ResponseField.forList("datingFindMany", "datingFindMany", mapOf<kotlin.String, Any>("where" to mapOf<kotlin.String, Any>("id" to mapOf<kotlin.String, Any>("equals" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "orderID")), "deleteDating" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "deleteDating"))), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! turns a missing or null Service into a NullPointerException, matching the
        // non-null type declared in the query.
        val service = reader.readObject<Service>(RESPONSE_FIELDS[0]) { reader -> Service.invoke(reader) }!!
        // readList yields nullable items, and the map with !! makes any null entry in the list
        // fail the whole parse, so the list can be typed as non-null items.
        val datingFindMany = reader.readList<DatingFindMany>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<DatingFindMany> { reader -> DatingFindMany.invoke(reader) } }!!.map { it!! }
        Data(
          service = service,
          datingFindMany = datingFindMany
        )
      }
    }
  }

  /**
   * Wraps the Order node; it exists only to match the Service { Order { ... } } nesting of the
   * query.
   */
  data class Service(
    val __typename: kotlin.String,
    val order: Order
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The nested Order is written through its own marshaller, so this writer only adds the two
      // field entries of this level.
      writer.writeObject(RESPONSE_FIELDS[1], order.marshaller())
    }

    companion object {
      internal val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("Order", "Order", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Service = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Like the root, a null Order aborts parsing via !!.
        val order = reader.readObject<Order>(RESPONSE_FIELDS[1]) { reader -> Order.invoke(reader) }!!
        Service(
          __typename = __typename,
          order = order
        )
      }
    }
  }

  /**
   * One element of the datingFindMany list: its __typename plus the DatingItem fragment fields,
   * which sit on this same object and not under a nested key.
   */
  data class DatingFindMany(
    val __typename: kotlin.String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes into the same writer, putting DatingItem's fields alongside
      // __typename as they appear in the response.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val datingItem: DatingItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(datingItem.marshaller)
      }

      companion object {
        /**
         * The single fragment field keys on __typename and lists no type conditions.
         */
        internal val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // DatingItem.map parses the fragment from the current reader position; the !! rejects a
          // null fragment result.
          val datingItem = reader.readFragment<DatingItem>(RESPONSE_FIELDS[0]) { reader -> DatingItem.map(reader) }!!
          Fragments(
            datingItem = datingItem
          )
        }
      }
    }

    companion object {
      /**
       * invoke reads only index 0; the fragment fields come from Fragments' own RESPONSE_FIELDS.
       */
      internal val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DatingFindMany = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a nested object, which is why __typename
        // must be read first and by its own field.
        val fragments = Fragments.invoke(reader)
        DatingFindMany(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * The ServiceOrder list is nested under Service.Order in the response; each entry becomes a
   * FindMany.
   */
  data class Order(
    val __typename: kotlin.String,
    val findMany: kotlin.collections.List<FindMany>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Same shape as the datingFindMany writer: each FindMany writes its own object, and the null
      // branch never runs for this non-null list.
      writer.writeList(RESPONSE_FIELDS[1], findMany) { value, listItemWriter -> value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
      }
    }

    companion object {
      /**
       * The argument map matches findMany(where: {id: {equals: $orderID}, deleteOrder:
       * $deleteOrder}); with orderID "42" it resolves to id equals "42", and deleteOrder takes
       * whatever the variables hold for that key.
       */
      internal val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("findMany", "findMany", mapOf<kotlin.String, Any>("where" to mapOf<kotlin.String, Any>("id" to mapOf<kotlin.String, Any>("equals" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "orderID")), "deleteOrder" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "deleteOrder"))), false, null)
      )

      operator fun invoke(reader: ResponseReader): Order = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Any null element in findMany fails the parse through !!, the same rule as
        // datingFindMany.
        val findMany = reader.readList<FindMany>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<FindMany> { reader -> FindMany.invoke(reader) } }!!.map { it!! }
        Order(
          __typename = __typename,
          findMany = findMany
        )
      }
    }
  }

  /**
   * One service order entry: its __typename followed by the OrderItem fragment fields read from
   * the same object.
   */
  data class FindMany(
    val __typename: kotlin.String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val orderItem: OrderItem
    ) {
      /**
       * Unlike the DatingItem side, the marshaller is obtained by calling orderItem.marshaller()
       * and then embedded as a fragment into this level's writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(orderItem.marshaller())
      }

      companion object {
        internal val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // OrderItem.invoke builds the fragment from the shared reader, and !! rejects a null
          // result.
          val orderItem = reader.readFragment<OrderItem>(RESPONSE_FIELDS[0]) { reader -> OrderItem.invoke(reader) }!!
          Fragments(
            orderItem = orderItem
          )
        }
      }
    }

    companion object {
      /**
       * As with DatingFindMany, invoke uses only index 0; the OrderItem fields are read through
       * Fragments.
       */
      internal val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): FindMany = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reading the fragment after __typename keeps the read order the same as the field order
        // of the query text.
        val fragments = Fragments.invoke(reader)
        FindMany(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  class ResponseMapper : ResponseFieldMapper<Data> {
    /**
     * Entry point the Apollo runtime calls with the root reader; all parsing flows from
     * Data.invoke down through the nested invoke functions.
     */
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  companion object {
    /**
     * Fixed identifier returned by operationId() and passed to the request body composer; it is
     * tied to this exact query text, so editing QUERY_DOCUMENT without replacing it leaves the two
     * out of step.
     */
    const val OPERATION_ID: kotlin.String =
        "eefa1de8701a924d45a8d41e37aafb4bd08acc36bbea1170c734d3eff223a165"

    /**
     * Inside a Kotlin raw string a bare dollar sign would start a template, so ${'$'} yields a
     * literal $ for the variable names; trimMargin strips the leading | margins and minify then
     * compacts the whitespace before the text is sent. The document includes the DatingItem,
     * themeItem, userItem and OrderItem fragments that the response classes read.
     */
    val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
        """
        |query OrderDetailQuery(${'$'}orderID: String!, ${'$'}deleteOrder: ServiceOrderDeleteListRelationFilter, ${'$'}deleteDating:DatingDelListRelationFilter) {
        |  Service {
        |    __typename
        |    Order {
        |      __typename
        |      findMany(where: {id: {equals: ${'$'}orderID}, deleteOrder: ${'$'}deleteOrder}) {
        |        __typename
        |        ...OrderItem
        |      }
        |    }
        |  }
        |  datingFindMany(where: {id: {equals: ${'$'}orderID}, deleteDating: ${'$'}deleteDating}) {
        |    __typename
        |    ...DatingItem
        |  }
        |}
        |fragment DatingItem on DatingEntity {
        |  __typename
        |  addressCode
        |  categoryId
        |  cateogry {
        |    __typename
        |    ...themeItem
        |  }
        |  consumption {
        |    __typename
        |    id
        |    start
        |    end
        |  }
        |  gender
        |  id
        |  payment
        |  registrations {
        |    __typename
        |    createdAt
        |    creatorAbsentAt
        |    datingId
        |    id
        |    registerAbsentAt
        |    selectedAt
        |    toDatingCreatorVote
        |    toRegisterVote
        |    updatedAt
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
        |      }
        |    }
        |  }
        |  startAt
        |  status
        |  totalPeople
        |  user {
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
        """.trimMargin()
    )

    /**
     * Built once in the companion object, so every query instance returns the same name object.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): kotlin.String = "OrderDetailQuery"
    }
  }
}
