package app.graphql

import app.graphql.fragments.OrderItem
import com.valdelor.apollo.type.CustomScalarType
import d.c.a.i.r
import d.c.a.i.t
import d.c.a.i.w.f_2
import d.c.a.i.w.g_2
import d.c.a.i.w.h_2
import d.c.a.i.w.k_2
import d.c.a.i.w.m_2
import d.c.a.i.w.n
import d.c.a.i.w.o
import d.c.a.i.w.p
import j.i_2

public data class SubmitOrderRegistrationMutation(
  public val id: String
) : d.c.a.i.m_2<SubmitOrderRegistrationMutation.Data, SubmitOrderRegistrationMutation.Data, d.c.a.i.n.c_2> { 
  
  @Transient
  private val variables: d.c.a.i.n.c_2 = object : d.c.a.i.n.c_2() {
    // Writes the single "id" variable. The name must match $id in OPERATION_DOCUMENT and the
    // "variableName" given in Data.FIELDS.
    public override fun b(): f_2 = object : f_2 {
      public override fun a(writer: g_2) {
        writer.c("id", CustomScalarType.ID, this@SubmitOrderRegistrationMutation.id)
      }
    }
    
    // Map form of the same variable as b(). Both read the constructor id, so they always carry the
    // same value.
    public override fun c(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["id"] = this@SubmitOrderRegistrationMutation.id
    }
  }
  
  public companion object MutationCompanion  {
    /**
     * Every fragment spread in the operation (OrderItem, themeItem, userItem) has its definition
     * in this same string, because GraphQL rejects a document whose spreads have no definition.
     * Field names are sent exactly as written, so any edit must match the server schema.
     */
    private val OPERATION_DOCUMENT: String = k_2.a("mutation submitOrderRegistrationMutation(\$id: ID!) {\n  submitServiceOrderRegistration(id: \$id) {\n    __typename\n    order {\n      __typename\n      ...OrderItem\n    }\n  }\n}\nfragment OrderItem on ServiceOrder {\n  __typename\n  anonymous\n  categoryId\n  cateogry {\n    __typename\n    ...themeItem\n  }\n  createdAt\n  creator {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n  }\n  creatorId\n  extends {\n    __typename\n    ... on ServiceOrderOffline {\n      address\n      detailAddress\n      addressPoint {\n        __typename\n        latitude\n        longitude\n      }\n      startAt\n      endAt\n      gender\n      totalPeople\n      paidAt\n      postpaid\n      price\n      suctomDesc\n      totalAmount\n      providerTotalAmount\n      commissionFeeTotalAmount\n      commissionFeeProportion\n      fixed\n      confirmCode\n    }\n    ... on ServiceOrderVideoChat {\n      addressCode\n      coin\n      gender\n      chatEndAt\n    }\n  }\n  selectedAt\n  id\n  registrations {\n    __typename\n    agree\n    createdAt\n    id\n    selected\n    user {\n      __typename\n      ...userItem\n      ... on Viewer {\n        id\n        username\n        avatar {\n          __typename\n          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n        }\n        birthday\n        job\n        gender\n        height\n        width\n        positiveRating\n        urgentContacts\n      }\n    }\n    creatorVote\n    vote\n    confirmCode\n  }\n  status\n}\nfragment themeItem on ChildServiceCategory {\n  __typename\n  id\n  name\n  nameEN\n  order\n  icon {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n  bg {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}")
    
    private val OPERATION: d.c.a.i.o = object : d.c.a.i.o {
      override fun a(): String = "submitOrderRegistrationMutation"
    }
  }
  
  /**
   * The response model is returned unchanged.
   */
  public override fun f(data: Data): Data = data
  
  public override fun c(): String =
      "d680be00bbbf0a3d6a89ee777229d55cfe190a883733fc0959b34e481501a138"
  
  public override fun e(): String = OPERATION_DOCUMENT
  
  public override fun g(): d.c.a.i.n.c_2 = variables
  
  public override fun d(): m_2<Data> = DataFieldMapper()
  
  public override fun a(): d.c.a.i.o = OPERATION
  
  public override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: t): i_2 {
    return  h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }
  
  public data class Data(
    public val submitServiceOrderRegistration: SubmitServiceOrderRegistration
  ) : d.c.a.i.n.b_2 {
    public override fun marshaller(): n = object : n {
      public override fun a(writer: p) {
        writer.c(FIELDS[0], submitServiceOrderRegistration.marshaller())
      }
    }
    
    public companion object DataCompanion  {
      private val FIELDS: Array<r> = arrayOf(
              r.a.h("submitServiceOrderRegistration", "submitServiceOrderRegistration", mapOf(
              "id" to mapOf(
                "kind" to "Variable", 
                "variableName" to "id"
                )
              ), false, null)
              ) 
      
      public operator fun invoke(reader: o): Data {
        // The field is non-null in this model, so a null result throws NullPointerException here
        // rather than building a partial Data.
        val submitServiceOrderRegistration = reader.d(FIELDS[0]) { reader ->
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
     * Writes __typename first, then the fragment fields into the same writer, so both sit at the
     * order's level.
     */
    public fun marshaller(): n = object : n {
      public override fun a(writer: p) {
        writer.f(FIELDS[0], __typename)
        fragments.marshaller().a(writer)
      }
    }
    
    public companion object OrderCompanion  {
      private val FIELDS: Array<r> = arrayOf(
              r.a.i("__typename", "__typename", null, false, null), 
              r.a.i("__typename", "__typename", null, false, null)
              ) 
      
      public operator fun invoke(reader: o): Order {
        val __typename = reader.j(FIELDS[0])!!
        // The fragment reads from the same reader as the order, not from a nested field.
        val fragments = Fragments.invoke(reader)
        return Order(__typename = __typename, fragments = fragments)
      }
    }
    
    public data class Fragments(
      /**
       * 订单
       */
      public val orderItem: OrderItem
    ) {
      public fun marshaller(): n = object : n {
        public override fun a(writer: p) {
          // The fragment marshals into this writer directly, so its fields are not nested under a
          // separate key.
          writer.g(orderItem.marshaller())
        }
      }
      
      public companion object FragmentsCompanion  {
        private val FIELDS: Array<r> = arrayOf(
                r.a.e("__typename", "__typename", null)
                ) 
        
        public operator fun invoke(reader: o): Fragments {
          // Throws NullPointerException when the reader yields no value for the fragment.
          val orderItem = reader.b(FIELDS[0]) { reader ->
            OrderItem.invoke(reader)
          }!!
          
          return Fragments(orderItem = orderItem)
        }
      }
    }
  }
  
  public data class SubmitServiceOrderRegistration(
    public val __typename: String,
    /**
     * 订单
     */
    public val order: Order
  ) {
    public fun marshaller(): n = object : n {
      public override fun a(writer: p) {
        // Each write uses the FIELDS entry that invoke reads for the same value, so writing and
        // reading refer to the same fields.
        writer.f(FIELDS[0], __typename)
        writer.c(FIELDS[1], order.marshaller())
      }
    }
    
    public companion object SubmitServiceOrderRegistrationCompanion  {
      private val FIELDS: Array<r> = arrayOf(
              r.a.i("__typename", "__typename", null, false, null), 
              r.a.h("order", "order", null, false, null)
              ) 
      
      public operator fun invoke(reader: o): SubmitServiceOrderRegistration {
        val __typename = reader.j(FIELDS[0])!!
        // A missing order throws NullPointerException, matching the non-null order property.
        val order = reader.d(FIELDS[1]) { reader ->
          Order.invoke(reader)
        }!!
        return SubmitServiceOrderRegistration(__typename = __typename, order = order)
      }
    }
  }
  
  public class DataFieldMapper : m_2<Data> {
    public override fun a(responseReader: o): Data = Data.invoke(responseReader)
  }
}
