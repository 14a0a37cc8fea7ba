/*
 * Builds a GraphQL mutation that cancels a service order by its id, and parses the server's reply.
 * The instance carries the id and exposes it as the only variable. OperationRequestBodyComposer
 * combines that variable with the minified document, the operation name and the fixed operation id
 * to produce the request body. On the way back, responseFieldMapper builds Data from a
 * ResponseReader. Data reads the cancelServiceOrder object into CancelServiceOrder, which reads
 * __typename and then hands the same object to the OrderItem fragment through Fragments. Each
 * marshaller writes the fields back in the same order they were read, so a parsed Data can be
 * serialized again with the same shape.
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
import com.valdelor.apollo.type.CustomType
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, because wrapData returns the parsed
 * value unchanged; as a data class, two mutations with equal id compare equal.
 */
data class CancelServiceOrderMutation(val id: String) : GraphqlMutation<CancelServiceOrderMutation.Data, CancelServiceOrderMutation.Data, Operation.Variables> {
  companion object {
    /**
     * Minified once per class load; besides the mutation and OrderItem it carries the themeItem
     * and userItem fragments, because OrderItem spreads them and the server needs every fragment
     * the document references.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation cancelServiceOrderMutation(\$id: ID!) {\n  cancelServiceOrder(id: \$id) {\n    __typename\n    ...OrderItem\n  }\n}\nfragment OrderItem on ServiceOrder {\n  __typename\n  anonymous\n  categoryId\n  cateogry {\n    __typename\n    ...themeItem\n  }\n  createdAt\n  creator {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n  }\n  creatorId\n  extends {\n    __typename\n    ... on ServiceOrderOffline {\n      address\n      detailAddress\n      addressPoint {\n        __typename\n        latitude\n        longitude\n      }\n      startAt\n      endAt\n      gender\n      totalPeople\n      paidAt\n      postpaid\n      price\n      suctomDesc\n      totalAmount\n      providerTotalAmount\n      commissionFeeTotalAmount\n      commissionFeeProportion\n      fixed\n      confirmCode\n    }\n    ... on ServiceOrderVideoChat {\n      addressCode\n      coin\n      gender\n      chatEndAt\n    }\n  }\n  selectedAt\n  id\n  registrations {\n    __typename\n    agree\n    createdAt\n    id\n    selected\n    user {\n      __typename\n      ...userItem\n      ... on Viewer {\n        id\n        username\n        avatar {\n          __typename\n          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n        }\n        birthday\n        job\n        gender\n        height\n        width\n        positiveRating\n        urgentContacts\n      }\n    }\n    creatorVote\n    vote\n    confirmCode\n  }\n  status\n}\nfragment themeItem on ChildServiceCategory {\n  __typename\n  id\n  name\n  nameEN\n  order\n  icon {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n  bg {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}")

    /**
     * One shared instance whose name matches the operation declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "cancelServiceOrderMutation"
    }
  }

  /**
   * Marked transient at the JVM level, so Java serialization of a mutation skips this derived
   * object; it can be rebuilt from id.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // The id goes out as the ID custom scalar, so its encoding depends on the adapter registered
      // for CustomType.ID in the ScalarTypeAdapters used to compose the body.
      return InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomType.ID, this@CancelServiceOrderMutation.id)
      }
    }
    
    // Holds just the id, keyed by the same name as the $id variable in the document; LinkedHashMap
    // keeps insertion order.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      put("id", this@CancelServiceOrderMutation.id)
    }
  }
  
  /**
   * Fixed identifier used when the body is composed for persisted queries; it must stay paired
   * with QUERY_DOCUMENT.
   */
  override fun operationId(): String = "ce904e503c4245f06f8af4450e0d4b5b5cfb6fb383036ab2a0c8b60420c1f9b3"
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun wrapData(data: Data?): Data? = data
  
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The two flags decide whether the operation id, the full document, or both go into the body,
   * and the variables are encoded with the given scalar adapters.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  
  data class Data(
    val cancelServiceOrder: CancelServiceOrder
  ) : Operation.Data {
    // Writes under the same ResponseField used for reading, so the key and argument description
    // stay consistent between parsing and re-serialization.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], cancelServiceOrder.marshaller())
    }
    
    companion object {
      /**
       * The arguments map states that cancelServiceOrder's id argument is bound to the variable id
       * rather than a literal; false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("cancelServiceOrder", "cancelServiceOrder", mapOf<String, Any>(
  "id" to mapOf<String, Any>(
  "kind" to "Variable", 
  "variableName" to "id"
  )
), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws NullPointerException if the reader returns null for cancelServiceOrder,
        // matching the non-optional declaration.
        val cancelServiceOrder = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          CancelServiceOrder(reader)
        }!!
        return Data(cancelServiceOrder)
      }
    }
  }
  
  data class CancelServiceOrder(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Mirrors invoke: __typename first, then the fragment writes its fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }
    
    /**
     * This class represents the available fragments for this type.
     */
    data class Fragments(
      val orderItem: OrderItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(orderItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is read from the same reader as the enclosing object, so OrderItem sees
          // the cancelServiceOrder fields directly; !! fails if it comes back null.
          val orderItem = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            OrderItem(reader)
          }!!
          return Fragments(orderItem)
        }
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CancelServiceOrder {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reuses this reader after __typename, so both levels parse one JSON object.
        val fragments = Fragments(reader)
        return CancelServiceOrder(__typename, fragments)
      }
    }
  }
}
