/*
 * Defines a GraphQL mutation that sends one order id as the ID-typed variable "id" and reads back
 * the resulting service order through the OrderItem fragment. The outer class supplies the
 * variables, the minified query document, the operation name and a request body built by
 * OperationRequestBodyComposer. Responses are parsed top-down on one shared ResponseReader:
 * DataMapper calls Data.invoke, then CancelServiceOrderByRegistration.invoke, then
 * Fragments.invoke, then OrderItem.invoke, and each level reads its own RESPONSE_FIELDS. The
 * toMarshaller and marshaller methods walk the same tree in the same order to write the parsed
 * values back out. Equality and hashing at every level depend only on the values each level holds.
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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * The id is the only state an instance carries; the variables, equals, hashCode and toString are
 * all derived from it.
 */
class CancelOrderByRegistrationMutation(val id: String) :
    GraphqlMutation<CancelOrderByRegistrationMutation.Data, CancelOrderByRegistrationMutation.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization skips this anonymous object; the object reads id from
     * the enclosing mutation each time it is asked rather than storing its own copy.
     */
    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // Writes id as the custom scalar ID, so whichever scalar adapter is registered for
            // CustomScalarType.ID decides its wire form; valueMap exposes the same value under the
            // same key "id".
            override fun marshaller(): InputFieldMarshaller = RegistrationIdMarshaller()

            override fun valueMap(): Map<String, Any> {
                // A new map is built on every call, so a caller that changes the returned map does
                // not affect later calls.
                val mutableMap: MutableMap<String, Any> = mutableMapOf()
                mutableMap["id"] = id
                return mutableMap
            }

            // Declared inner so it keeps a reference to the enclosing object, which is what lets
            // marshal reach the mutation's id.
            private inner class RegistrationIdMarshaller : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeCustom("id", CustomScalarType.ID, id)
                }
            }
        }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The two flags are passed through unchanged, and the composer decides from them whether the
     * query text and the operation id go into the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )

    /**
     * DataMapper holds no state, so handing out a fresh one per call is harmless.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Fixed identifier returned for this operation, which the request body composer can use when
     * persisted queries are enabled.
     */
    override fun operationId(): String =
        "24b150c0917afd441cc4652af8c89e301b1782a33b5cac35759f567fa8714399"

    /**
     * The data type and the wrapped type are the same Data class here, so no conversion is needed
     * and null passes through as null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun toString(): String = "CancelOrderByRegistrationMutation(id=$id)"

    /**
     * Two mutations are equal exactly when their ids are equal, which matches hashCode using only
     * id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelOrderByRegistrationMutation) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Root of the parsed response; it holds the one non-null object returned by the mutation
     * field.
     */
    class Data(val cannelServiceOrderByRegistration: CancelServiceOrderByRegistration) : Operation.Data {
        // Writes the nested object under the first RESPONSE_FIELDS entry, and that object's own
        // marshaller then fills in its fields.
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], cannelServiceOrderByRegistration.toMarshaller())
            }

        companion object {
            /**
             * The argument map binds the field's "id" argument to the operation variable named
             * "id" rather than to a literal value; the false marks the field as not optional, and
             * the null means it has no conditions.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "cannelServiceOrderByRegistration",
                    "cannelServiceOrderByRegistration",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * A null or missing object for this field makes the !! throw a NullPointerException,
             * so a Data instance is never built without its order.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val cannelServiceOrderByRegistration = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    CancelServiceOrderByRegistration.invoke(reader)
                }!!
                return Data(cannelServiceOrderByRegistration)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (cannelServiceOrderByRegistration != other.cannelServiceOrderByRegistration) return false

            return true
        }

        override fun hashCode(): Int = cannelServiceOrderByRegistration.hashCode()

        override fun toString(): String =
            "Data(cannelServiceOrderByRegistration=$cannelServiceOrderByRegistration)"
    }

    /**
     * One level of the response tree, holding the returned object's __typename beside the fields
     * that the OrderItem fragment parsed.
     */
    class CancelServiceOrderByRegistration(val __typename: String, val fragments: Fragments) {
        /**
         * The typename and the fragment's fields are written into the same writer, so they land
         * side by side in one object rather than nested.
         */
        fun toMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.toMarshaller().marshal(writer)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first and then passes the same reader to Fragments.invoke, so the
             * fragment reads its fields from the same JSON object as this level.
             */
            operator fun invoke(reader: ResponseReader): CancelServiceOrderByRegistration {
                // A null __typename throws at the !! here, before the fragment is read.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return CancelServiceOrderByRegistration(__typename, fragments)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelServiceOrderByRegistration) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * For example, a typename hash of 10 and a fragments hash of 3 give 10 * 31 + 3 = 313.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + fragments.hashCode()

        override fun toString(): String =
            "CannelServiceOrderByRegistration(__typename=$__typename, fragments=$fragments)"

        /**
         * Wrapper for the fragment spread that holds the single parsed OrderItem.
         */
        class Fragments(val orderItem: OrderItem) {
            fun toMarshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer -> writer.writeFragment(orderItem.marshaller()) }

            companion object {
                /**
                 * A single fragment entry with a null condition list, so invoke asks the reader
                 * for the OrderItem fragment on every call.
                 */
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // If the reader returns null for the fragment, the !! throws a
                    // NullPointerException and no Fragments instance is built.
                    val orderItem = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        OrderItem.invoke(reader)
                    }!!
                    return Fragments(orderItem)
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (orderItem != other.orderItem) return false

                return true
            }

            override fun hashCode(): Int = orderItem.hashCode()

            override fun toString(): String = "Fragments(orderItem=$orderItem)"
        }
    }

    /**
     * Adapts the ResponseFieldMapper interface onto Data.invoke so the client can parse a response
     * body into Data.
     */
    private class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    companion object {
        /**
         * Built once when the class is loaded. trimMargin strips everything up to each "|", ${'$'}
         * puts a literal $ into the raw string, and minify then shrinks the text before it is
         * sent. OrderItem spreads themeItem and userItem, so all three fragment definitions have
         * to stay in the document, and the fields requested here must match what OrderItem.invoke
         * reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          |mutation cancelOrderByRegistrationMutation(${'$'}id: ID!) {
          |  cannelServiceOrderByRegistration(id: ${'$'}id) {
          |    __typename
          |    ...OrderItem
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
          """.trimMargin()
        )

        /**
         * Returned by name(); its string matches the operation name declared at the top of
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "cancelOrderByRegistrationMutation"
        }
    }
}
