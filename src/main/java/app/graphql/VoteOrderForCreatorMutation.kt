/*
 * Builds a GraphQL mutation that sends an order id and a boolean vote, and turns the server's
 * reply into nested immutable data classes. The variables object gives the same two values both as
 * a plain map and through a marshaller that writes the id as the ID custom scalar.
 * composeRequestBody hands the whole operation to OperationRequestBodyComposer. On the way back,
 * responseFieldMapper calls Data.read, which reads voteServiceOrderForCreator, then its order,
 * then the order's OrderItem fragment, each level through its own FIELDS table, and each
 * marshaller writes that structure back in the same field order.
 */
package app.graphql

import app.graphql.fragments.OrderItem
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomType
import okio.ByteString

/**
 * As a data class, two instances with the same id and vote are equal and hash alike; only these
 * two constructor values take part in equals, hashCode, copy and toString.
 */
data class VoteOrderForCreatorMutation(
  val id: String,
  val vote: Boolean
) : GraphqlMutation<VoteOrderForCreatorMutation.Data, VoteOrderForCreatorMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call; the keys must match the $id and $vote names declared in the
    // query document, or the server sees unbound variables.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      result["vote"] = vote
      return result
    }

    // The id goes through CustomType.ID so any adapter registered for the ID scalar applies to it,
    // while vote is written as a plain boolean; both names mirror valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("id", CustomType.ID, id)
      writer.writeBoolean("vote", vote)
    }
  }

  /**
   * A constant that does not depend on id or vote, so every instance returns the same value.
   */
  override fun operationId(): String =
      "65e2158ceec067751d2eb34aa3ffca7b245495a721d92e0254c0d99448cfb3ef"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parsed Data is returned unchanged, which is why Data fills both type arguments of
   * GraphqlMutation.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The three flags are passed through unchanged, together with this operation itself, so the
   * composer works from this instance's name, document and variables.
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
   * Creates a new mapper on each call; all parsing is delegated to Data.DataMapper.read.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.DataMapper.read(responseReader)
  }

  /**
   * Root of the response; it holds exactly one non-null field, the result of
   * voteServiceOrderForCreator.
   */
  data class Data(
    /**
     * 给订单投票
     */
    val voteServiceOrderForCreator: VoteServiceOrderForCreator
  ) :
      Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Uses the same FIELDS[0] descriptor as read, so the field name and arguments match on the
        // parse and write paths.
        writer.writeObject(DataMapper.FIELDS[0], voteServiceOrderForCreator.marshaller())
      }
    }

    companion object DataMapper {
      /**
       * The argument map refers to the id and vote variables by name rather than by literal value,
       * and false marks the field as non-optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("voteServiceOrderForCreator", "voteServiceOrderForCreator",
              mapOf(
                  "id" to mapOf("kind" to "Variable",
                      "variableName" to "id"),
                  "vote" to mapOf("kind" to "Variable",
                      "variableName" to "vote")
              ),
              false, null)
      )

      /**
       * If readObject yields null, the !! throws a NullPointerException, so a Data is never built
       * with a missing result.
       */
      fun read(reader: ResponseReader): Data = reader.run {
        val voteServiceOrderForCreator = readObject<VoteServiceOrderForCreator>(FIELDS[0]) { reader
            ->
            VoteServiceOrderForCreator.VoteServiceOrderMapper.read(reader)
        }!!

        Data(
            voteServiceOrderForCreator = voteServiceOrderForCreator
        )
      }
    }
  }

  /**
   * Result object of the mutation: its type name plus the order the vote applied to.
   */
  data class VoteServiceOrderForCreator(
    val __typename: String,
    /**
     * 服务订单
     */
    val order: Order
  ) {
    /**
     * Writes __typename and then order, in the same order and with the same descriptors as FIELDS,
     * which read also follows.
     */
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(VoteServiceOrderMapper.FIELDS[0], __typename)
        writer.writeObject(VoteServiceOrderMapper.FIELDS[1], order.marshaller())
      }
    }

    companion object VoteServiceOrderMapper {
      /**
       * read and marshaller address these by index: 0 is __typename and 1 is order, so reordering
       * the array breaks both.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("order", "order", null, false, null)
      )

      fun read(reader: ResponseReader): VoteServiceOrderForCreator = reader.run {
        // Both fields are required; a null __typename or order ends the read with a
        // NullPointerException from !!.
        val __typename = readString(FIELDS[0])!!
        val order = readObject<Order>(FIELDS[1]) { reader
            ->
            Order.OrderMapper.read(reader)
        }!!

        VoteServiceOrderForCreator(
            __typename = __typename,
            order = order
        )
      }
    }
  }

  /**
   * 服务订单
   */
  data class Order(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * After __typename, the fragment's fields are written into the same writer, at the same level
     * as the order object, not as a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(OrderMapper.FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the OrderItem fragment, which is parsed from the same JSON object as its Order.
     */
    data class Fragments(
      val orderItem: OrderItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // writeFragment lets the OrderItem marshaller add its own fields to the current object.
          writer.writeFragment(orderItem.marshaller())
        }
      }

      companion object {
        /**
         * A fragment descriptor keyed on __typename with null conditions, so the fragment is read
         * whatever concrete type the order reports.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Receives the reader positioned on the order object itself, so the OrderItem fields are
         * taken from that object.
         */
        fun read(reader: ResponseReader): Fragments = reader.run {
          // A null result from readFragment is turned into a NullPointerException by !!, so
          // Fragments always carries an OrderItem.
          val orderItem = readFragment<OrderItem>(FIELDS[0]) { reader
              ->
              OrderItem(reader)
          }!!

          Fragments(
              orderItem = orderItem
          )
        }
      }
    }

    companion object OrderMapper {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun read(reader: ResponseReader): Order = reader.run {
        // __typename is read first, then the fragments come from the same reader with no nested
        // readObject call.
        val __typename = readString(FIELDS[0])!!
        val fragments = Fragments.read(reader)

        Order(
            __typename = __typename,
            fragments = fragments
        )
      }
    }
  }

  companion object VoteOrderForCreatorCompanion {
    /**
     * Minified once when the companion is initialised and shared by every instance; it includes
     * the OrderItem, themeItem and userItem fragment definitions because the mutation spreads
     * OrderItem, which in turn spreads the other two.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation voteOrderForCreatorMutation(\$id: ID!, \$vote: Boolean!) {\n" +
        "  voteServiceOrderForCreator(id: \$id, vote: \$vote) {\n" +
        "    __typename\n" +
        "    order {\n" +
        "      __typename\n" +
        "      ...OrderItem\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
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
    )

    /**
     * Returns the same name as the one declared in the query document, so the request names and
     * the document agree.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "voteOrderForCreatorMutation"
    }
  }
}
