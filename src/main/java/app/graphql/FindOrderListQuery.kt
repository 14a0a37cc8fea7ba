package app.graphql

import app.graphql.fragments.OrderItem
import com.valdelor.apollo.type.ServiceOrderWhereInput
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput

class FindOrderListQuery(
  val cursor: d.c.a.i.k_2<ServiceOrderWhereUniqueInput>,
  val skip: d.c.a.i.k_2<Int>,
  val where: ServiceOrderWhereInput
) : d.c.a.i.p<FindOrderListQuery.Data, FindOrderListQuery.Data, d.c.a.i.n.c_2> {
  /**
   * Excluded from JVM serialization. The variables are rebuilt from the constructor fields, so
   * they need no separate state.
   */
  @Transient
  private val variables: d.c.a.i.n.c_2 = object : d.c.a.i.n.c_2() {
    // This writer and c() below must emit the same keys under the same conditions. Otherwise the
    // sent variables and the map view disagree.
    override fun b(): d.c.a.i.w.f_2 = d.c.a.i.w.f_2 { writer ->
      if (cursor.c) {
        // When cursor's c flag is set but b is null, an explicit null is written instead of
        // leaving the key out.
        writer.d("cursor", cursor.b?.marshaller())
      }
      if (skip.c) {
        writer.a("skip", skip.b)
      }
      // The where variable is always written because the document declares it as
      // ServiceOrderWhereInput!, which is non-null.
      writer.d("where", where.marshaller())
    }

    // cursor and skip appear only when their c flag is set, so an absent optional never shows up
    // as a null entry. where is always present.
    override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (cursor.c) {
        result["cursor"] = cursor.b
      }
      if (skip.c) {
        result["skip"] = skip.b
      }
      result["where"] = where
      return result
    }
  }

  override fun a(): d.c.a.i.o = OPERATION

  override fun b(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: d.c.a.i.t
  ): j.i_2 = d.c.a.i.w.h_2.a(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun g(): d.c.a.i.n.c_2 = variables

  override fun d(): d.c.a.i.w.m_2<Data> =
      d.c.a.i.w.m_2 { Data.fromResponse(it) }

  override fun e(): String = QUERY_DOCUMENT

  /**
   * The response data is already the wrapped type, so it is passed through unchanged.
   */
  override fun f(data: Data): Data = data

  override fun c(): String =
      "ff004d1c05fc16cea4d2fdbacab4ea5fd1e518eb615c122692ff92a74cd414a2"

  /**
   * Two queries with equal cursor, skip and where are equal, even when they are separate
   * instances.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FindOrderListQuery) return false
    if (cursor != other.cursor) return false
    if (skip != other.skip) return false
    if (where != other.where) return false
    return true
  }

  /**
   * Uses the same three fields as equals. For example, field hashes 1, 2 and 3 give (1*31 + 2)*31
   * + 3 = 1026.
   */
  override fun hashCode(): Int = (cursor.hashCode() * 31 + skip.hashCode()) * 31 + where.hashCode()

  override fun toString(): String = "FindOrderListQuery(cursor=$cursor, skip=$skip, where=$where)"

  class Data(
    val service: Service
  ) : d.c.a.i.n.b_2 {
    override fun marshaller(): d.c.a.i.w.n {
      return d.c.a.i.w.n { writer -> writer.c(RESPONSE_FIELDS[0], service.marshaller()) }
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
      val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.h("Service", "Service", null, false, null)
      )

      fun fromResponse(reader: d.c.a.i.w.o): Data {
        // A null Service fails the whole parse with NullPointerException at the !! below.
        val service = reader.d<Service>(RESPONSE_FIELDS[0]) { reader ->
          Service.fromResponse(reader)
        }

        return Data(
          service = service!!
        )
      }
    }
  }

  class Service(
    val typename: String,
    val order: Order
  ) {
    fun marshaller(): d.c.a.i.w.n {
      return d.c.a.i.w.n { writer ->
        writer.f(RESPONSE_FIELDS[0], typename)
        writer.c(RESPONSE_FIELDS[1], order.marshaller())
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
      val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.h("Order", "Order", null, false, null)
      )

      fun fromResponse(reader: d.c.a.i.w.o): Service {
        val typename = reader.j(RESPONSE_FIELDS[0])
        val order = reader.d<Order>(RESPONSE_FIELDS[1]) { reader ->
          Order.fromResponse(reader)
        }

        return Service(
          typename = typename!!,
          order = order!!
        )
      }
    }
  }

  class Order(
    val typename: String,
    val findMany: List<FindMany>
  ) {
    fun marshaller(): d.c.a.i.w.n {
      return d.c.a.i.w.n { writer ->
        writer.f(RESPONSE_FIELDS[0], typename)
        // Each list item is written through its own marshaller, in list order. A null list writes
        // no items.
        writer.d(RESPONSE_FIELDS[1], findMany) { value, listItemWriter ->
          value?.forEach { listItemWriter.b(it.marshaller()) }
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
       * The cursor, skip and where arguments refer to variables by name. They must match the keys
       * written by the variables object. The orderBy here repeats the literal in QUERY_DOCUMENT:
       * status ascending first, then createdAt descending within equal status.
       */
      val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.g(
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

      fun fromResponse(reader: d.c.a.i.w.o): Order {
        val typename = reader.j(RESPONSE_FIELDS[0])
        val findMany = reader.k<FindMany>(RESPONSE_FIELDS[1]) { reader ->
          reader.b<FindMany> { reader ->
            FindMany.fromResponse(reader)
          }
        }

        // A missing list or any null element throws NullPointerException. Null items are not
        // silently dropped.
        return Order(
          typename = typename!!,
          findMany = findMany!!.map { it!! }
        )
      }
    }
  }

  class FindMany(
    val typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): d.c.a.i.w.n {
      return d.c.a.i.w.n { writer ->
        writer.f(RESPONSE_FIELDS[0], typename)
        // Fragment fields are written into the same writer as __typename, so they stay flat on
        // this object rather than nested under a key.
        fragments.marshaller().a(writer)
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
      val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.i("__typename", "__typename", null, false, null)
      )

      fun fromResponse(reader: d.c.a.i.w.o): FindMany {
        val typename = reader.j(RESPONSE_FIELDS[0])
        // Fragments reads from the same reader as __typename, because the OrderItem fields sit on
        // the same response object.
        val fragments = Fragments.fromResponse(reader)

        return FindMany(
          typename = typename!!,
          fragments = fragments
        )
      }
    }

    class Fragments(
      val orderItem: OrderItem
    ) {
      fun marshaller(): d.c.a.i.w.n {
        return d.c.a.i.w.n { writer -> writer.g(orderItem.marshaller()) }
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
        val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
          d.c.a.i.r.e("__typename", "__typename", null)
        )

        fun fromResponse(reader: d.c.a.i.w.o): Fragments {
          // A null result here throws at the !! below, so every FindMany must carry OrderItem
          // data.
          val orderItem = reader.b<OrderItem>(RESPONSE_FIELDS[0]) { reader ->
            OrderItem.fromResponse(reader)
          }

          return Fragments(
            orderItem = orderItem!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * ${'$'} yields a literal $ inside the raw string. trimMargin strips everything up to and
     * including each leading '|'. The findMany arguments here must stay in step with the argument
     * map in Order.RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = d.c.a.i.w.k_2.a("""query FindOrderListQuery(${'$'}cursor: ServiceOrderWhereUniqueInput, ${'$'}skip: Int, ${'$'}where:ServiceOrderWhereInput!) {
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

    val OPERATION: d.c.a.i.o = object : d.c.a.i.o {
      override fun a(): String = "FindOrderListQuery"
    }
  }
}
