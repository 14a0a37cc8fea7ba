/*
 * Describes one GraphQL mutation that sends a CreateServiceOfflineOrderInput as the variable data
 * and reads back the created order through the OrderItem fragment. The class gives the Apollo
 * runtime its fixed query text, id and name. It wraps the input in a Variables object for the
 * request body and supplies a mapper that turns the response into Data. Parsing runs top-down:
 * Data reads the createServiceOfflineOrder object, which reads its __typename and then lets
 * Fragments read the OrderItem fields from the same reader. The marshallers walk the same path
 * back out.
 */
package app.graphql

import app.graphql.fragments.OrderItem
import com.apollographql.apollo.api.Mutation
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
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
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "CanBeParameter", "PrivatePropertyName", "unused")
class CreateOfflineOrderMutation(
    public val `data`: CreateServiceOfflineOrderInput
) : GraphqlMutation<CreateOfflineOrderMutation.Data, CreateOfflineOrderMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the single variable under the key data as a nested object and leaves each of its
        // fields to the input type's own marshaller; the key must match $data in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeObject("data", this@CreateOfflineOrderMutation.data.marshaller())
        }

        // Gives the input object itself under the same key, not its marshalled fields, so callers
        // reading valueMap see the CreateServiceOfflineOrderInput instance.
        override fun valueMap() : kotlin.collections.Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("data", this@CreateOfflineOrderMutation.data)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The parsed Data is already the value callers receive, so it is returned unchanged, null
     * included.
     */
    override fun wrapData(`data`: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Each call builds a mapper that parses the whole response through Data.invoke, so a missing
     * createServiceOfflineOrder object surfaces there as a NullPointerException.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * Hands this operation to the Apollo body composer; the two flags decide whether the
     * persisted-query id and the full QUERY_DOCUMENT text are placed in the body.
     */
    public override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
            withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Only data takes part in equality; variables is derived from it, and leaving it out keeps
     * equals in line with hashCode, which also hashes data alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOfflineOrderMutation) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String = "CreateOfflineOrderMutation(data=$data)"

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RedundantVisibilityModifier", "CanBeParameter", "PrivatePropertyName", "unused")
    /**
     * Root of the response; it holds exactly the one mutation field, which invoke requires to be
     * present.
     */
    data class Data(
        public val createServiceOfflineOrder: CreateServiceOfflineOrder
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], createServiceOfflineOrder.marshaller())
        }

        companion object {
            /**
             * The argument map tells the runtime that the field's data argument comes from the
             * operation variable named data, not from a literal; false marks the field as not
             * optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("createServiceOfflineOrder", "createServiceOfflineOrder", mapOf<String, Any>("data" to mapOf<String, Any>("kind" to "Variable", "variableName" to "data")), false, null)
            )

            /**
             * Reads FIELDS[0] as an object and builds CreateServiceOfflineOrder from the nested
             * reader; the !! turns a null field into a NullPointerException instead of producing a
             * Data without an order.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
reader.readObject<CreateServiceOfflineOrder>(FIELDS[0]) { reader ->
CreateServiceOfflineOrder(reader)
}!!)
            }
        }
    }

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RedundantVisibilityModifier", "CanBeParameter", "PrivatePropertyName", "unused")
    data class CreateServiceOfflineOrder(
        public val __typename: String,
        public val fragments: Fragments
    ) {
        /**
         * __typename is written first, then the fragment's fields go into the same writer, so the
         * output is one flat object rather than a nested fragment entry.
         */
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename with FIELDS[0] before handing the same reader to Fragments; the !!
             * fails with a NullPointerException if the response omits it.
             */
            operator fun invoke(reader: ResponseReader): CreateServiceOfflineOrder {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return CreateServiceOfflineOrder(__typename, fragments)
            }
        }

        @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RedundantVisibilityModifier", "CanBeParameter", "PrivatePropertyName", "unused")
        data class Fragments(
            public val orderItem: OrderItem
        ) {
            /**
             * writeFragment lets the OrderItem marshaller write its fields directly into the
             * enclosing object.
             */
            public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(orderItem.marshaller())
            }

            companion object {
                /**
                 * A fragment entry keyed on __typename with no condition list; readFragment uses
                 * it to read the OrderItem fields from the same object that holds __typename.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! turns a null fragment result into a NullPointerException, so every
                    // Fragments built here holds an OrderItem.
                    val orderItem = reader.readFragment<OrderItem>(FIELDS[0]) { reader ->
                        OrderItem.invoke(reader)
                    }!!
                    return Fragments(orderItem)
                }
            }
        }
    }

    public companion object {
        /**
         * Fixed identifier returned by operationId() and so available to the request body composer
         * along with the rest of this operation.
         */
        public const val OPERATION_ID: String =
                "c376adc8ce7c6741591b1bfb06599a86e5bff210398d17dfd4b87c781ba2c902"

        /**
         * ${'$'} emits a literal dollar sign for the GraphQL variable inside the raw string.
         * trimIndent runs before minify, and the text is built once, when the companion object
         * loads. All three fragments must stay in the document: OrderItem spreads themeItem and
         * userItem, and GraphQL rejects a document that spreads an undefined fragment. The
         * url(process: ...) strings are sent to the server verbatim as field arguments.
         */
        public val QUERY_DOCUMENT: String =
                QueryDocumentMinifier.minify("""
        mutation createOfflineOrderMutation(${'$'}data: CreateServiceOfflineOrderInput!) {
          createServiceOfflineOrder(data: ${'$'}data) {
            __typename
            ...OrderItem
          }
        }
        fragment OrderItem on ServiceOrder {
          __typename
          anonymous
          categoryId
          cateogry {
            __typename
            ...themeItem
          }
          createdAt
          creator {
            __typename
            ... on User {
              id
              username
              avatar {
                __typename
                url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
              }
              gender
              birthday
              positiveRating
            }
            ... on Viewer {
              id
              username
              avatar {
                __typename
                url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
              }
              gender
              birthday
              positiveRating
            }
          }
          creatorId
          extends {
            __typename
            ... on ServiceOrderOffline {
              address
              detailAddress
              addressPoint {
                __typename
                latitude
                longitude
              }
              startAt
              endAt
              gender
              totalPeople
              paidAt
              postpaid
              price
              suctomDesc
              totalAmount
              providerTotalAmount
              commissionFeeTotalAmount
              commissionFeeProportion
              fixed
              confirmCode
            }
            ... on ServiceOrderVideoChat {
              addressCode
              coin
              gender
              chatEndAt
            }
          }
          selectedAt
          id
          registrations {
            __typename
            agree
            createdAt
            id
            selected
            user {
              __typename
              ...userItem
              ... on Viewer {
                id
                username
                avatar {
                  __typename
                  url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                }
                birthday
                job
                gender
                height
                width
                positiveRating
                urgentContacts
              }
            }
            creatorVote
            vote
            confirmCode
          }
          status
        }
        fragment themeItem on ChildServiceCategory {
          __typename
          id
          name
          nameEN
          order
          icon {
            __typename
            url(process: "image/format,webp/quality,q_75/resize,p_75")
          }
          bg {
            __typename
            url(process: "image/format,webp/quality,q_75/resize,p_75")
          }
        }
        fragment userItem on User {
          __typename
          id
          avatar {
            __typename
            url(process: "image/quality,q_95/resize,p_70")
          }
          username
          gender
          birthday
          vipExpiredAt
          serviceAuth {
            __typename
            status
          }
          serviceTataAuth {
            __typename
            status
          }
          servicePrice {
            __typename
            offlinePrice
            videoChatPrice
          }
          height
          width
          address
          addressCode
          point {
            __typename
            latitude
            longitude
          }
          job
          hasFollow
          bio
          allowVideoChat
          raes {
            __typename
            expenditure
            income
          }
          positiveRating
          disabledAt
          notDisturb
        }
        """.trimIndent())

        /**
         * This name must match the mutation name written in QUERY_DOCUMENT, because it identifies
         * which operation in the document to run.
         */
        public val OPERATION_NAME: OperationName = object :
                OperationName {
            override fun name(): String = "createOfflineOrderMutation"
        }
    }
}
