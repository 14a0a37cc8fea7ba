/*
 * Defines one GraphQL query that fetches a page of service orders visible to one viewer, and maps
 * the JSON response to nested Kotlin data classes and back. The caller supplies an optional
 * cursor, skip and status filter plus a required viewer id, and the variables object turns these
 * into both a plain map and a streaming marshaller. To send a request, the request body composer
 * combines the variables, the minified document and the fixed operation id. To read the reply,
 * Apollo calls responseFieldMapper, which walks Data, Service, Order, the findMany list and each
 * FindMany, whose Fragments reads the OrderItem fields from the same JSON object. Each marshaller
 * writes the fields its invoke reads, in the same RESPONSE_FIELDS order, so the two must be
 * changed together.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput
import com.valdelor.apollo.type.TaskState
import kotlin.jvm.Transient
import okio.ByteString

/**
 * As a data class, its equality and hashCode use only the four constructor values, so two queries
 * built with equal arguments compare equal; viewerID is a plain String and is sent on every
 * request, while the three Input wrappers can be left out entirely.
 */
data class OrderListQuery(val cursor: Input<ServiceOrderWhereUniqueInput>, val skip: Input<Int>, val status: Input<List<TaskState>>, val viewerID: String) : GraphqlQuery<OrderListQuery.Data, OrderListQuery.Data, Operation.Variables> {
  /**
   * Built once per instance and captured over the constructor values; kotlin.jvm.Transient keeps
   * it out of Java serialization, and it is not a constructor property, so it takes no part in
   * equals or hashCode.
   */
  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    // Only defined inputs get a key, so an absent input and one set to null differ: with cursor =
    // Input.absent(), skip = Input.fromNullable(20), status = Input.optional(null) and viewerID
    // "v1", the map is {skip=20, status=null, viewerID=v1}.
    override fun valueMap(): Map<String, Any?> {
      // Insertion order follows the steps below, so keys appear as cursor, skip, status, viewerID
      // when all are defined.
      val result = mutableMapOf<String, Any?>()
      if (cursor.defined) {
        result["cursor"] = cursor.value
      }
      if (skip.defined) {
        result["skip"] = skip.value
      }
      if (status.defined) {
        result["status"] = status.value
      }
      // Added without a defined check because viewerID is declared non-null in the operation
      // definition.
      result["viewerID"] = viewerID
      return result
    }

    // Writes the same keys under the same defined checks as valueMap, so the JSON variables and
    // the map agree; keep both methods in step when adding a variable.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (cursor.defined) {
          // A defined cursor with a null value passes null as the object marshaller instead of
          // skipping the key.
          writer.writeObject("cursor", cursor.value?.marshaller())
        }
        if (skip.defined) {
          // skip.value may be null here when the input was defined with null; writeInt accepts a
          // nullable Int.
          writer.writeInt("skip", skip.value)
        }
        if (status.defined) {
          // The let makes the list writer null when status was defined as null, so the key is
          // still written with no items; otherwise each element is written inside the lambda.
          writer.writeList("status", status.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach {
                // Each TaskState is sent as its rawValue string, since the server side list takes
                // enum names rather than Kotlin enum constants.
                listItemWriter.writeString(it.rawValue)
              }
            }
          })
        }
        // Written last, matching the position of viewerID in valueMap.
        writer.writeString("viewerID", viewerID)
      }
    }
  }

  /**
   * Returns a fixed identifier string used by the composer for persisted queries; it is tied to
   * the query text, so editing OPERATION_DEFINITION without replacing it leaves the two out of
   * step.
   */
  override fun operationId(): String = "136140fc4d34263f02c089ed7f2a1c17722a06760f470772b0f213d7175a630a"

  /**
   * Returns the minified copy held in the companion, computed once when the class is first loaded
   * rather than on every call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the same object every time, so repeated calls do not rebuild the closures.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data already is the type callers consume, so wrapping is the identity, and a null response
   * stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Apollo passes a reader at the root of the response data; Data(it) calls the companion invoke
   * operator, which parses the whole tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The flags decide whether the persisted-query extension built from operationId and the full
   * query text are included in the JSON body; the variables come from variables().
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the parsed response, holding the single non-null Service object.
   */
  data class Data(
    val service: Service
  ) : Operation.Data {
    // Writes the Service object under the same field entry that invoke reads, so a marshalled Data
    // can be read back by invoke.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], service.marshaller())
    }

    public companion object {
      /**
       * The fourth argument false marks Service as a required field, and the null conditions mean
       * it is always read.
       */
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Service", "Service", null, false, null)
      )

      /**
       * The !! turns a missing or null Service into a NullPointerException, so a response without
       * it fails to parse instead of yielding partial data.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        return Data(
          service = reader.readObject<Service>(RESPONSE_FIELDS[0]) { reader ->
              OrderListQuery.Service.invoke(reader)
            }!!
        )
      }
    }
  }

  /**
   * Holds the __typename of the Service object and its Order child, both required.
   */
  data class Service(
    val __typename: String,
    val order: Order
  ) {
    /**
     * Field order in the writer matches RESPONSE_FIELDS, index 0 for __typename and 1 for Order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], order.marshaller())
    }
  
    public companion object {
      /**
       * Private, unlike Data's, so only this companion's invoke and the marshaller above index it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("Order", "Order", null, false, null)
      )

      /**
       * Reads __typename first, then the nested Order with its own reader; either one null throws
       * through !!.
       */
      public operator fun invoke(reader: ResponseReader): Service {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val order = reader.readObject<Order>(RESPONSE_FIELDS[1]) { reader ->
            OrderListQuery.Order.invoke(reader)
          }!!

        return Service(
         __typename,
         order
        )
      }
    }
  }

  /**
   * Wraps the findMany result; the list is non-null and holds no null elements once parsed.
   */
  data class Order(
    val __typename: String,
    val findMany: List<FindMany>
  ) {
    /**
     * Writes the list item by item through each FindMany marshaller; value?.forEach writes no
     * items when the list passed in is null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], findMany) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }
  
    public companion object {
      /**
       * The findMany arguments mirror the query text: entries shaped as kind Variable with a
       * variableName stand for $cursor, $skip, $status and $viewerID and are resolved against
       * valueMap, while literal values such as the createdAt sort are stored as they stand; Apollo
       * uses these to build the field's key in a normalized cache, so they should match the
       * document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("findMany", "findMany", mapOf(
          "cursor" to mapOf(
            "kind" to "Variable",
            "variableName" to "cursor"),
          "skip" to mapOf(
            "kind" to "Variable",
            "variableName" to "skip"),
          "orderBy" to listOf(mapOf("createdAt" to "desc")),
          "where" to mapOf(
            "OR" to listOf(
              mapOf("creatorId" to mapOf("equals" to mapOf(
                "kind" to "Variable",
                "variableName" to "viewerID"))),
              mapOf(
                "videoChat" to mapOf("is" to mapOf("coin" to mapOf("gt" to "0"))),
                "registrations" to mapOf("some" to mapOf(
                  "userId" to mapOf("equals" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "viewerID")),
                  "selected" to mapOf("equals" to "true"))),
                "selectedAt" to mapOf("not" to mapOf("equals" to null))),
              mapOf(
                "videoChat" to mapOf("is" to mapOf("coin" to mapOf("gt" to "0"))),
                "registrations" to mapOf("some" to mapOf(
                  "userId" to mapOf("equals" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "viewerID")))),
                "status" to mapOf("equals" to "awaitregistration")),
              mapOf(
                "offline" to mapOf("is" to mapOf("paidAt" to mapOf("not" to mapOf("equals" to null)))),
                "registrations" to mapOf("some" to mapOf(
                  "userId" to mapOf("equals" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "viewerID")),
                  "selected" to mapOf("equals" to "true"))),
                "selectedAt" to mapOf("not" to mapOf("equals" to null))),
              mapOf(
                "offline" to mapOf("is" to mapOf("paidAt" to mapOf("not" to mapOf("equals" to null)))),
                "registrations" to mapOf("some" to mapOf(
                  "userId" to mapOf("equals" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "viewerID")))),
                "status" to mapOf("equals" to "awaitregistration")),
              mapOf(
                "offline" to mapOf("is" to mapOf(
                  "paidAt" to mapOf("equals" to null),
                  "postpaid" to mapOf("equals" to "true"))),
                "registrations" to mapOf("some" to mapOf(
                  "userId" to mapOf("equals" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "viewerID")))),
                "status" to mapOf("in" to listOf("awaitregistration", "inprogress")))),
            "status" to mapOf("in" to mapOf(
              "kind" to "Variable",
              "variableName" to "status")),
            "deleteOrder" to mapOf("none" to mapOf("userId" to mapOf("equals" to mapOf(
              "kind" to "Variable",
              "variableName" to "viewerID")))))), false, null)
      )

      /**
       * Each list element is read as an object and parsed by FindMany.invoke; three objects give
       * three FindMany values, an empty list gives an empty findMany, and a null list or a null
       * element throws through the !! calls.
       */
      public operator fun invoke(reader: ResponseReader): Order {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The nested readObject call without a field argument reads the current list item as an
        // object.
        val findMany = reader.readList<FindMany>(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject<FindMany> { reader ->
                    OrderListQuery.FindMany.invoke(reader)
                }
              }!!.map { it!! }
        // Passes the values positionally, in the order the constructor declares them.
        return Order(
         __typename,
         findMany
        )
      }
    }
  }

  /**
   * One order in the result: its __typename plus the OrderItem fragment fields, all read from the
   * same JSON object.
   */
  data class FindMany(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment write into the same writer, so the OrderItem
     * fields end up beside __typename rather than under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }
  
    /**
     * Groups the fragment data; OrderItem is the only fragment this query spreads on findMany
     * items.
     */
    data class Fragments(
      val orderItem: OrderItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(orderItem.marshaller())
      }

      public companion object {
        /**
         * The __typename entry serves only as the key for readFragment; the null conditions mean
         * no type condition is attached to it.
         */
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        /**
         * Reads from the reader that FindMany.invoke received, so OrderItem parses the same object
         * that __typename came from.
         */
        public operator fun invoke(reader: ResponseReader): Fragments {
              // A null fragment result throws through !!, so every findMany item must carry the
              // OrderItem fields.
              val orderItem = reader.readFragment<OrderItem>(RESPONSE_FIELDS[0]) { reader ->
                  OrderItem(reader)
                }!!
          return Fragments(orderItem)
        }
      }
    }
  
    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The reader is not moved into a child object before Fragments.invoke; both the typename and
       * the fragment come from one JSON object.
       */
      public operator fun invoke(reader: ResponseReader): FindMany {
        // Read before the fragment, matching the order in the marshaller.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
       val fragments = FindMany.Fragments.invoke(reader)

        return FindMany(
         __typename,
         fragments
        )
      }
    }
  }

  public companion object {
    /**
     * The ${'$'} templates produce literal dollar signs, since a bare $ would start a Kotlin
     * string template. The findMany filter takes orders whose creator is the viewer, or any one of
     * five registration cases by order kind and status, and requires both that status is in
     * $status and that no deleteOrder entry belongs to the viewer, sorted by createdAt descending;
     * the fragments after it supply the fields OrderItem needs.
     */
    public const val OPERATION_DEFINITION: String = "query OrderListQuery(${'$'}cursor: ServiceOrderWhereUniqueInput, ${'$'}skip: Int, ${'$'}status:  [ServiceOrderStatus!], ${'$'}viewerID:String!) {\n" +
        "  Service {\n" +
        "    __typename\n" +
        "    Order {\n" +
        "      __typename\n" +
        "      findMany(cursor: ${'$'}cursor, skip: ${'$'}skip, orderBy: [{createdAt: desc}], where: {OR: [{\n" +
        "                                creatorId: {\n" +
        "                                      equals: ${'$'}viewerID\n" +
        "                                }\n" +
        "                            }, {\n" +
        "                                  videoChat: {\n" +
        "                                        is: {\n" +
        "                                            coin: {gt: 0}\n" +
        "                                      }\n" +
        "                                  },\n" +
        "                                  registrations: {\n" +
        "                                        some: {\n" +
        "                                              userId: {\n" +
        "                                                    equals: ${'$'}viewerID\n" +
        "                                                },\n" +
        "                                              selected: {equals: true}\n" +
        "                                        }\n" +
        "                                    },\n" +
        "                                  selectedAt: {not: {equals: null}}\n" +
        "                              }, {\n" +
        "                                    videoChat: {\n" +
        "                                          is: {\n" +
        "                                              coin: {gt: 0}\n" +
        "                                        }\n" +
        "                                    },\n" +
        "                                    registrations: {\n" +
        "                                          some: {\n" +
        "                                                userId: {\n" +
        "                                                      equals: ${'$'}viewerID\n" +
        "                                                }\n" +
        "                                          }\n" +
        "                                      },\n" +
        "                                    status: {equals: awaitregistration}\n" +
        "                                }, {\n" +
        "                                      offline: {\n" +
        "                                            is: {\n" +
        "                                                paidAt: {not: {equals: null}}\n" +
        "                                          }\n" +
        "                                      },\n" +
        "                                      registrations: {\n" +
        "                                            some: {\n" +
        "                                                  userId: {\n" +
        "                                                        equals: ${'$'}viewerID\n" +
        "                                                    },\n" +
        "                                                  selected: {equals: true}\n" +
        "                                            }\n" +
        "                                        },\n" +
        "                                      selectedAt: {not: {equals: null}}\n" +
        "                                  }, {\n" +
        "                                        offline: {\n" +
        "                                              is: {\n" +
        "                                                  paidAt: {not: {equals: null}}\n" +
        "                                            }\n" +
        "                                        },\n" +
        "                                        registrations: {\n" +
        "                                              some: {\n" +
        "                                                    userId: {\n" +
        "                                                          equals: ${'$'}viewerID\n" +
        "                                                    }\n" +
        "                                              }\n" +
        "                                          },\n" +
        "                                        status: {equals: awaitregistration}\n" +
        "                                    }, {\n" +
        "                                          offline: {\n" +
        "                                                is: {\n" +
        "                                                      paidAt: {equals: null},\n" +
        "                                                    postpaid: {equals: true}\n" +
        "                                              }\n" +
        "                                          },\n" +
        "                                          registrations: {\n" +
        "                                                some: {\n" +
        "                                                      userId: {\n" +
        "                                                            equals: ${'$'}viewerID\n" +
        "                                                      }\n" +
        "                                                }\n" +
        "                                            },\n" +
        "                                          status: {in: [awaitregistration,inprogress]}\n" +
        "                                      }], status: {in: ${'$'}status}, deleteOrder: {none: {userId: {equals: ${'$'}viewerID}}}}) {\n" +
        "                    __typename\n" +
        "                    ...OrderItem\n" +
        "                  }\n" +
        "                }\n" +
        "              }\n" +
        "            }\n" +
        "fragment OrderItem on ServiceOrder {\n" +
        "  __typename\n" +
        "  anonymous\n" +
        "  categoryId\n" +
        "  cateogry {\n" +
        "    __typename\n" +
        "    ...themeItem\n" +
        "  }\n" +
        "  createdAt\n" +
        "  creator {\n" +
        "    __typename\n" +
        "    ... on User {\n" +
        "      id\n" +
        "      username\n" +
        "      avatar {\n" +
        "        __typename\n" +
        "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
        "      }\n" +
        "      gender\n" +
        "      birthday\n" +
        "      positiveRating\n" +
        "    }\n" +
        "    ... on Viewer {\n" +
        "      id\n" +
        "      username\n" +
        "      avatar {\n" +
        "        __typename\n" +
        "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
        "      }\n" +
        "      gender\n" +
        "      birthday\n" +
        "      positiveRating\n" +
        "    }\n" +
        "  }\n" +
        "  creatorId\n" +
        "  extends {\n" +
        "    __typename\n" +
        "    ... on ServiceOrderOffline {\n" +
        "      address\n" +
        "      detailAddress\n" +
        "      addressPoint {\n" +
        "        __typename\n" +
        "        latitude\n" +
        "        longitude\n" +
        "      }\n" +
        "      startAt\n" +
        "      endAt\n" +
        "      gender\n" +
        "      totalPeople\n" +
        "      paidAt\n" +
        "      postpaid\n" +
        "      price\n" +
        "      suctomDesc\n" +
        "      totalAmount\n" +
        "      providerTotalAmount\n" +
        "      commissionFeeTotalAmount\n" +
        "      commissionFeeProportion\n" +
        "      fixed\n" +
        "      confirmCode\n" +
        "    }\n" +
        "    ... on ServiceOrderVideoChat {\n" +
        "      addressCode\n" +
        "      coin\n" +
        "      gender\n" +
        "      chatEndAt\n" +
        "    }\n" +
        "  }\n" +
        "  selectedAt\n" +
        "  id\n" +
        "  registrations {\n" +
        "    __typename\n" +
        "    agree\n" +
        "    createdAt\n" +
        "    id\n" +
        "    selected\n" +
        "    user {\n" +
        "      __typename\n" +
        "      ...userItem\n" +
        "      ... on Viewer {\n" +
        "        id\n" +
        "        username\n" +
        "        avatar {\n" +
        "          __typename\n" +
        "          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
        "        }\n" +
        "        birthday\n" +
        "        job\n" +
        "        gender\n" +
        "        height\n" +
        "        width\n" +
        "        positiveRating\n" +
        "        urgentContacts\n" +
        "      }\n" +
        "    }\n" +
        "    creatorVote\n" +
        "    vote\n" +
        "    confirmCode\n" +
        "  }\n" +
        "  status\n" +
        "}\n" +
        "fragment themeItem on ChildServiceCategory {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  nameEN\n" +
        "  order\n" +
        "  icon {\n" +
        "    __typename\n" +
        "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n" +
        "  }\n" +
        "  bg {\n" +
        "    __typename\n" +
        "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n" +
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

    /**
     * Minified once at class initialization, so every queryDocument call returns the same
     * compacted text.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          OPERATION_DEFINITION
        )

    /**
     * The name must match the one after the query keyword in OPERATION_DEFINITION.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OrderListQuery"
    }

  }
}
