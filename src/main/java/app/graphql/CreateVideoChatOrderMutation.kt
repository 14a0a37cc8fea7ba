/*
 * Sends the create screen's video-chat-order input and reads the created order back through the
 * OrderItem fragment. The companion holds the document, the operation id and the name, and one
 * variables object wraps the input. Parsing starts at Data.invoke, which reads the
 * createServiceVideoChatOrder object and hands it to CreateServiceVideoChatOrder.invoke, which
 * reads __typename and passes the same reader on to OrderItem.invoke. The parse and request-body
 * members take the same route as GraphqlOperation's defaults: a response is parsed through
 * responseFieldMapper(), and the body is composed from document, variables and operation id.
 */
package app.graphql

import app.graphql.fragments.OrderItem
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valdelor.apollo.type.CreateServiceVideoChatOrderInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Creates a video-chat order from the create screen's input and returns it as an OrderItem.
 */
class CreateVideoChatOrderMutation(
    val data: CreateServiceVideoChatOrderInput
) : Mutation<CreateVideoChatOrderMutation.Data, CreateVideoChatOrderMutation.Data, Operation.Variables> {
    /**
     * Built once per operation and left out of Java serialization; both members read the data
     * property, so they always see the input the operation was constructed with.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the input under the key data, the $data variable the document declares, and lets
        // the input's own marshaller write its fields.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeObject("data", this@CreateVideoChatOrderMutation.data.marshaller())
        }

        // The same input under the same key, unmarshalled, for callers that read the variables as
        // a map.
        override fun valueMap(): Map<String, Any?> = mapOf("data" to this@CreateVideoChatOrderMutation.data)
    }

    /**
     * A fixed name, not a digest of the document; composeRequestBody() sends the query document
     * itself along with it.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed type and the type handed to callers, so nothing is wrapped.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for parsing: the data object is read by Data.invoke in the companion, which
     * walks down through the nested classes.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

    /**
     * Apollo's parser reads the data and errors of the response and uses responseFieldMapper() for
     * the data part.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer, so the BufferedSource overload does the work.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * false turns automatic persisted queries off, and true puts the query document into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Holds the one top-level field the document selects.
     */
    data class Data(val createServiceVideoChatOrder: CreateServiceVideoChatOrder) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], createServiceVideoChatOrder.marshaller())
        }

        companion object {
            /**
             * The field carries the argument data bound to the variable data, and false marks it
             * non-null; invoke and marshaller both address it as index 0.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("createServiceVideoChatOrder", "createServiceVideoChatOrder",
                    mapOf("data" to mapOf("kind" to "Variable", "variableName" to "data")), false, null)
            )

            /**
             * A null createServiceVideoChatOrder stops the parse here with a NullPointerException
             * from !!.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(FIELDS[0]) { CreateServiceVideoChatOrder.invoke(it) }!!)
        }
    }

    data class CreateServiceVideoChatOrder(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then lets the fragment write its fields into the same
         * object, mirroring the order in which invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeFragment(fragments.orderItem.marshaller())
        }

        /**
         * Holds the fragment data, which is read from the same response object as __typename, not
         * from a nested one.
         */
        data class Fragments(val orderItem: OrderItem)

        companion object {
            /**
             * Index 0 is read as a string and index 1 as the OrderItem fragment spread; invoke and
             * marshaller both depend on this order.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Both reads use !!, so a missing __typename or a fragment that yields null ends the
             * parse with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): CreateServiceVideoChatOrder =
                CreateServiceVideoChatOrder(
                    reader.readString(FIELDS[0])!!,
                    Fragments(reader.readFragment(FIELDS[1]) { OrderItem.invoke(it) }!!)
                )
        }
    }

    companion object {
        const val OPERATION_ID: String = "createVideoChatOrderMutation"

        /**
         * A GraphQL document must define every fragment it uses, so OrderItem is defined here
         * together with themeItem and userItem, which OrderItem spreads; minify strips the
         * indentation and line breaks before the document is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        mutation createVideoChatOrderMutation(${'$'}data: CreateServiceVideoChatOrderInput!) {
          createServiceVideoChatOrder(data: ${'$'}data) {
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
         * Matches the operation name declared in QUERY_DOCUMENT and is one object shared by all
         * instances.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "createVideoChatOrderMutation"
        }
    }
}
