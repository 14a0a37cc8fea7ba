/*
 * Defines a GraphQL mutation that sends a code and an order ID and turns the server's reply into a
 * tree of nested data classes. A request is built from the constructor values: the variables
 * object supplies them both as a map and through a marshaller, and composeRequestBody pairs them
 * with QUERY_DOCUMENT or OPERATION_ID. Parsing runs the other way, from the mapper to Data, then
 * ProviderComfirmCode, then Order, then Fragments, then the OrderItem fragment, each step reading
 * its fields from a reader. Every companion's RESPONSE_FIELDS array is read and written by index,
 * so reads, writes and array order must stay in step. The marshaller methods walk the same tree to
 * write a parsed result back out.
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
 * Being a data class, two instances are equal when code and orderID are equal, because variables
 * is declared in the body and not in the primary constructor.
 */
data class ProviderComfirmCodeMutation(
    val code: String,
    val orderID: String
) : GraphqlMutation<ProviderComfirmCodeMutation.Data, ProviderComfirmCodeMutation.Data, Operation.Variables> {
  /**
   * Marked to be left out of Java serialization; it always reflects the constructor values, since
   * it reads them through this@ProviderComfirmCodeMutation.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the variable names declared in QUERY_DOCUMENT ($code and $orderID). A
    // new map is built on every call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["code"] = this@ProviderComfirmCodeMutation.code
      this["orderID"] = this@ProviderComfirmCodeMutation.orderID
    }

    // code goes out as a plain string, while orderID is written as the custom ID scalar, so the
    // ScalarTypeAdapters given to composeRequestBody decide how it is encoded.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          writer.writeString("code", this@ProviderComfirmCodeMutation.code)
          writer.writeCustom("orderID", CustomType.ID, this@ProviderComfirmCodeMutation.orderID)
        }
  }

  /**
   * With automatic persisted queries this identifier can be sent in place of the full document
   * text.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The wrapped type is Data itself, so the data passes through unchanged, null included.
   */
  override fun wrapData(data: ProviderComfirmCodeMutation.Data?): ProviderComfirmCodeMutation.Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing entry point: the reader is positioned at the response's data object, and Data.invoke
   * pulls the whole tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<ProviderComfirmCodeMutation.Data> =
      ResponseFieldMapper { responseReader ->
        ProviderComfirmCodeMutation.Data(responseReader)
      }

  /**
   * All encoding is delegated; the two flags decide whether the id, the document text, or both go
   * into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Holds the single root field; it is non-null, so a reply without it fails while parsing instead
   * of producing an empty Data.
   */
  data class Data(val providerComfirmCode: ProviderComfirmCode) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], providerComfirmCode.marshaller())
        }

    companion object {
      /**
       * The field argument named id is bound to the variable orderID, and code to code, so
       * renaming either side means changing this map, the document and valueMap together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          responseName = "providerComfirmCode",
          fieldName = "providerComfirmCode",
          arguments = mapOf(
              "code" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "code"
              ),
              "id" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "orderID"
              )
          ),
          optional = false,
          conditions = null
      )
      )

      /**
       * The !! throws a NullPointerException when the reader returns no object for this field,
       * which matches the field being declared non-optional.
       */
      operator fun invoke(reader: ResponseReader): ProviderComfirmCodeMutation.Data =
          ProviderComfirmCodeMutation.Data(
          providerComfirmCode = reader.readObject<ProviderComfirmCodeMutation.ProviderComfirmCode>(RESPONSE_FIELDS[0]) { reader ->
            ProviderComfirmCodeMutation.ProviderComfirmCode(reader)
          }!!)
    }
  }

  data class ProviderComfirmCode(val __typename: String, val order: Order) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)

          writer.writeObject(RESPONSE_FIELDS[1], order.marshaller())
        }

    companion object {
      /**
       * Index 0 is __typename and index 1 is order; both marshaller and invoke rely on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("order", "order", null, false, null)
      )

      /**
       * Either field coming back null throws, because both are read with !!.
       */
      operator fun invoke(reader: ResponseReader): ProviderComfirmCodeMutation.ProviderComfirmCode = ProviderComfirmCodeMutation.ProviderComfirmCode(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          order = reader.readObject<ProviderComfirmCodeMutation.Order>(RESPONSE_FIELDS[1]) { reader ->
            ProviderComfirmCodeMutation.Order(reader)
          }!!
      )
    }
  }

  data class Order(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)

          // The fragment writes its fields into the same writer, so they land at the order level
          // rather than under a nested key.
          fragments.marshaller().marshal(writer)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only index 0 is read here; the fragment is then parsed from the same reader, so its fields
       * come from the order object itself.
       */
      operator fun invoke(reader: ResponseReader): ProviderComfirmCodeMutation.Order = ProviderComfirmCodeMutation.Order(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = ProviderComfirmCodeMutation.Fragments.invoke(reader)
      )
    }
  }

  /**
   * Wraps the OrderItem fragment that the document spreads into order.
   */
  data class Fragments(val orderItem: OrderItem) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(orderItem.marshaller())
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * Given an order whose fields are in the reader, it produces the OrderItem, for example one
       * whose status and id come from the same object as the order's __typename.
       */
      operator fun invoke(reader: ResponseReader): ProviderComfirmCodeMutation.Fragments {
        // A null result from readFragment throws at the !!, so a reply that cannot be parsed as
        // OrderItem aborts parsing of the whole response.
        val orderItem = reader.readFragment<OrderItem>(RESPONSE_FIELDS[0]) { reader ->
          OrderItem.invoke(reader)
        }!!

        return ProviderComfirmCodeMutation.Fragments(
            orderItem = orderItem
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "fb0829ad55e24ed6ebefd58270a7b582fdc5cf65984480a178f3670289857e37"

    /**
     * Inside the raw string ${'$'} produces a literal dollar sign so that $code is not treated as
     * a Kotlin template; trimMargin removes the leading bars and minify then shortens the
     * whitespace. The document carries the OrderItem fragment and the themeItem and userItem
     * fragments it spreads, because the server needs every referenced fragment in the same
     * document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation providerComfirmCode(${'$'}code: String!, ${'$'}orderID: ID!) {
        |  providerComfirmCode(code: ${'$'}code, id:  ${'$'}orderID) {
        |    __typename
        |    order {
        |      __typename
        |      ...OrderItem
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
     * The returned name matches the name of the mutation operation in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "providerComfirmCode"
    }
  }
}
