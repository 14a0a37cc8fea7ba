/*
 * Defines a GraphQL mutation that submits a service order registration for one id and parses the
 * order returned by the server. The constructor id feeds the variables object, and the request
 * body composer reads those variables together with the minified document and operation name held
 * in the companion. A response is parsed top-down by DataFieldMapper through Data,
 * SubmitServiceOrderRegistration, Order and Fragments, where each companion invoke reads its
 * FIELDS in order and hands nested objects to the next type. Each marshaller writes the same
 * fields back in the same nesting, ending with the OrderItem fragment.
 */
package app.graphql

import app.graphql.fragments.OrderItem
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * The id is the only input, so two instances with equal ids are equal and send identical requests.
 */
public data class SubmitOrderRegistrationMutation(
  public val id: String
) : GraphqlMutation<SubmitOrderRegistrationMutation.Data, SubmitOrderRegistrationMutation.Data, Operation.Variables> { 
  
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      public override fun marshal(writer: InputFieldWriter) {
        // The key "id" must match the $id variable declared in the operation document. The value
        // goes through the ID custom scalar, so it is encoded by whichever adapter the
        // ScalarTypeAdapters passed to composeRequestBody register for that type.
        writer.writeCustom("id", CustomScalarType.ID, this@SubmitOrderRegistrationMutation.id)
      }
    }
    
    // Map form of the same variable as marshaller(). Both read the constructor id, so they always carry the
    // same value.
    public override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["id"] = this@SubmitOrderRegistrationMutation.id
    }
  }
  
  public companion object MutationCompanion  {
    /**
     * The document carries the definitions of OrderItem, themeItem and userItem because the
     * mutation spreads OrderItem, which spreads the other two. The server needs every fragment
     * definition in the same document. Minifying only removes layout whitespace, so the field set
     * is unchanged.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("mutation submitOrderRegistrationMutation(\$id: ID!) {\n  submitServiceOrderRegistration(id: \$id) {\n    __typename\n    order {\n      __typename\n      ...OrderItem\n    }\n  }\n}\nfragment OrderItem on ServiceOrder {\n  __typename\n  anonymous\n  categoryId\n  cateogry {\n    __typename\n    ...themeItem\n  }\n  createdAt\n  creator {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n  }\n  creatorId\n  extends {\n    __typename\n    ... on ServiceOrderOffline {\n      address\n      detailAddress\n      addressPoint {\n        __typename\n        latitude\n        longitude\n      }\n      startAt\n      endAt\n      gender\n      totalPeople\n      paidAt\n      postpaid\n      price\n      suctomDesc\n      totalAmount\n      providerTotalAmount\n      commissionFeeTotalAmount\n      commissionFeeProportion\n      fixed\n      confirmCode\n    }\n    ... on ServiceOrderVideoChat {\n      addressCode\n      coin\n      gender\n      chatEndAt\n    }\n  }\n  selectedAt\n  id\n  registrations {\n    __typename\n    agree\n    createdAt\n    id\n    selected\n    user {\n      __typename\n      ...userItem\n      ... on Viewer {\n        id\n        username\n        avatar {\n          __typename\n          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n        }\n        birthday\n        job\n        gender\n        height\n        width\n        positiveRating\n        urgentContacts\n      }\n    }\n    creatorVote\n    vote\n    confirmCode\n  }\n  status\n}\nfragment themeItem on ChildServiceCategory {\n  __typename\n  id\n  name\n  nameEN\n  order\n  icon {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n  bg {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}")
    
    /**
     * Built once per class and shared by every instance, because the name never depends on the id.
     */
    private val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "submitOrderRegistrationMutation"
    }
  }
  
  /**
   * Data is returned unchanged, so the data and wrapped-data type parameters are both Data.
   */
  public override fun wrapData(data: Data?): Data? = data
  
  public override fun operationId(): String =
      "d680be00bbbf0a3d6a89ee777229d55cfe190a883733fc0959b34e481501a138"
  
  public override fun queryDocument(): String = OPERATION_DOCUMENT
  
  public override fun variables(): Operation.Variables = variables
  
  /**
   * A new mapper is created on each call, which is harmless because DataFieldMapper holds no
   * state.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper()
  
  public override fun name(): OperationName = OPERATION
  
  /**
   * Both flags are passed through unchanged, so the shared composer decides whether the operation
   * id, the query document or both go into the body.
   */
  public override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return  OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }
  
  public data class Data(
    public val submitServiceOrderRegistration: SubmitServiceOrderRegistration
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        // FIELDS[0] names the argument id as a variable reference rather than a literal, so its
        // value is taken from the operation's variables whenever the field is resolved.
        writer.writeObject(FIELDS[0], submitServiceOrderRegistration.marshaller())
      }
    }
    
    public companion object DataCompanion  {
      /**
       * The nullable flag is false, which matches the non-null check on the read below.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("submitServiceOrderRegistration", "submitServiceOrderRegistration", mapOf(
              "id" to mapOf(
                "kind" to "Variable", 
                "variableName" to "id"
                )
              ), false, null)
              ) 
      
      public operator fun invoke(reader: ResponseReader): Data {
        // If the server returns null for this field, the !! throws a NullPointerException instead
        // of producing a Data with a missing registration.
        val submitServiceOrderRegistration = reader.readObject(FIELDS[0]) { reader ->
          SubmitServiceOrderRegistration.invoke(reader)
        }!!
        
        return Data(submitServiceOrderRegistration = submitServiceOrderRegistration)
      }
    }
  }
  
  public data class Order(
    /**
     * 所属类
     */
    public val __typename: String,
    public val fragments: Fragments
  ) {
    /**
     * The __typename value and the fragment's fields go into the same object, not into a nested
     * one, matching how invoke reads them.
     */
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }
    
    public companion object OrderCompanion  {
      private val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null), 
              ResponseField.forString("__typename", "__typename", null, false, null)
              ) 
      
      /**
       * For a payload whose __typename is "ServiceOrder", the string is read first, then Fragments
       * reads the OrderItem fields from the same reader at the same level.
       */
      public operator fun invoke(reader: ResponseReader): Order {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Order(__typename = __typename, fragments = fragments)
      }
    }
    
    /**
     * Holds the parsed fragment separately, so callers reach order data through orderItem rather
     * than through Order itself.
     */
    public data class Fragments(
      /**
       * 订单
       */
      public val orderItem: OrderItem
    ) {
      public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(orderItem.marshaller())
        }
      }
      
      public companion object FragmentsCompanion  {
        /**
         * forFragment is given no type conditions, so the fragment read below does not depend on
         * the __typename value.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
                ) 
        
        public operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws if the fragment cannot be read from this object.
          val orderItem = reader.readFragment(FIELDS[0]) { reader ->
            OrderItem.invoke(reader)
          }!!
          
          return Fragments(orderItem = orderItem)
        }
      }
    }
  }
  
  /**
   * The payload object of the mutation field, wrapping the resulting order.
   */
  public data class SubmitServiceOrderRegistration(
    public val __typename: String,
    /**
     * 订单
     */
    public val order: Order
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], order.marshaller())
      }
    }
    
    public companion object SubmitServiceOrderRegistrationCompanion  {
      /**
       * Entries are in reading order: the string at index 0, then the non-nullable order object at
       * index 1.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null), 
              ResponseField.forObject("order", "order", null, false, null)
              ) 
      
      public operator fun invoke(reader: ResponseReader): SubmitServiceOrderRegistration {
        val __typename = reader.readString(FIELDS[0])!!
        // The nested reader passed to the lambda is scoped to the order object, so Order.invoke
        // reads its fields relative to that object.
        val order = reader.readObject(FIELDS[1]) { reader ->
          Order.invoke(reader)
        }!!
        return SubmitServiceOrderRegistration(__typename = __typename, order = order)
      }
    }
  }
  
  /**
   * The entry point for parsing a response, returned by responseFieldMapper(). It starts the chain
   * at Data.invoke.
   */
  public class DataFieldMapper : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }
}
