/*
 * Defines a GraphQL mutation that sends an order id and a list of registration ids, and turns the
 * server's reply into typed objects. The caller builds an instance with both values. The client
 * then reads the query document, name and id, serializes the variables through the marshaller, and
 * has OperationRequestBodyComposer build the request body. The reply goes through ResponseParser
 * into Data, then SelectServiceOrderRegistration, then Fragments, and ends in OrderItem, each
 * level reading from the same ResponseReader. The marshallers walk the same chain in reverse,
 * writing each value back under the same ResponseField it was read from.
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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Because wrapData returns its argument unchanged, the parsed data and the wrapped result are the
 * same Data type, which is why it appears as both of the first two type arguments.
 */
data class SelectOrderRegistrationMutation(
    val id: String,
    val registrationIDs: List<String>
) : GraphqlMutation<SelectOrderRegistrationMutation.Data, SelectOrderRegistrationMutation.Data, Operation.Variables> {
    /**
     * The same constant is returned for every instance, whatever the variable values; the value is
     * passed to the request composer along with the autoPersist flag.
     */
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME


    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, with keys that must match the $id and $registrationIDs
        // variable names in QUERY_DOCUMENT, or the server would see unbound variables.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            result["registrationIDs"] = registrationIDs
            return result
        }

        // Both values are written as the custom ID scalar, so any adapter registered for it in
        // scalarTypeAdapters is applied; for registrationIDs = ["a", "b"] the list gets two
        // writeCustom calls in that order, and an empty list is still written as an empty array
        // because the schema declares it non-null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("id", CustomScalarType.ID, id)
            writer.writeList("registrationIDs") { listItemWriter ->
                registrationIDs.forEach {
                    listItemWriter.writeCustom(CustomScalarType.ID, it)
                }
            }
        }
    }

    /**
     * Hands out the single captured object rather than building a new one per call.
     */
    override fun variables(): Operation.Variables = variables
    override fun wrapData(data: Data?): Data? = data
    /**
     * ResponseParser holds no state, so a fresh one per call costs nothing and shares nothing
     * between parses.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseParser()

    /**
     * All three flags are forwarded unchanged; this method only binds the composer to this
     * operation.
     */
    override fun composeRequestBody(
        autoPersist: Boolean,
        optimized: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, optimized, scalarTypeAdapters)

    /**
     * A data class always implements [Operation.Data].
     */

    data class Data(
        val selectServiceOrderRegistration: SelectServiceOrderRegistration
    ) : Operation.Data {
        // Writes under FIELDS[0], the same ResponseField used when reading, so a written record
        // has the same shape and key as a parsed one.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], selectServiceOrderRegistration.marshaller())
        }

        companion object {
            /**
             * The argument map refers to the operation variables by name instead of by value, so
             * the field's arguments are resolved from whatever id and registrationIDs this
             * operation carries; the false marks the field as not optional.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "selectServiceOrderRegistration",
                    "selectServiceOrderRegistration",
                    mapOf<String, Any?>(
                        "id" to mapOf<String, Any?>(
                            "kind" to "Variable",
                            "variableName" to "id"
                        ),
                        "registrationIDs" to mapOf<String, Any?>(
                            "kind" to "Variable",
                            "variableName" to "registrationIDs"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * Entry point of the parse chain. The lambda is given a reader positioned inside the
             * selectServiceOrderRegistration object, and the !! makes a missing or null result
             * throw instead of producing a Data with no payload.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    val selectServiceOrderRegistration =
                        readObject<SelectServiceOrderRegistration>(FIELDS[0]) {
                            SelectServiceOrderRegistration(
                                it
                            )
                        }!!
                    Data(
                        selectServiceOrderRegistration = selectServiceOrderRegistration
                    )
                }
            }
        }
    }

    data class SelectServiceOrderRegistration(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fragment is marshalled onto this same writer after __typename, so its fields land at
         * the same level as __typename rather than in a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * FIELDS[0] describes the required __typename string read first by invoke and written
             * first by marshaller.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SelectServiceOrderRegistration {
                return reader.run {
                    // A null __typename is accepted here and only fails at the !! below, when the
                    // object is built.
                    val __typename = readString(FIELDS[0])
                    // Fragments is given this reader itself, not a child reader, because the
                    // OrderItem spread in the document selects its fields on the same object as
                    // __typename.
                    val fragments = Fragments(this)
                    SelectServiceOrderRegistration(
                        __typename = __typename!!,
                        fragments = fragments!!
                    )
                }
            }
        }

        /**
         * Holds the single fragment spread on this object; adding a spread to the document would
         * mean adding a field here and matching steps in both invoke and marshaller.
         */
        data class Fragments(
            val orderItem: OrderItem
        ) {
            /**
             * writeFragment merges the OrderItem's fields into the current object, mirroring how
             * readFragment takes them from it.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                orderItem.marshaller().apply { writer.writeFragment(this) }
            }

            companion object {
                /**
                 * The fragment is keyed on __typename with no conditions, so readFragment always
                 * attempts to build an OrderItem, whatever type name the server returns.
                 */
                private val FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The !! throws if readFragment yields null, so a reply without the OrderItem
                 * fields fails the whole parse instead of leaving orderItem unset.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        orderItem = reader.readFragment<OrderItem>(FIELDS[0]) { fragmentReader ->
                            OrderItem(reader = fragmentReader)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * A [ResponseFieldMapper] class
     */

    private class ResponseParser : ResponseFieldMapper<Data> {
        /**
         * Delegates to Data.invoke, so all reading and validation happens in the nested companion
         * invoke functions.
         */
        override fun map(reader: ResponseReader): Data = Data(reader)
    }

    /**
     * These values are shared by every instance; only the variables differ from one request to the
     * next.
     */
    companion object {
        const val OPERATION_ID: String =
            "7da59e44be04329a898b41a578abf0bb93c1f35db0c3d4a245399cc7f6460f40"

        /**
         * The minified GraphQL document
         */

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation selectOrderRegistrationMutation(\$id: ID!, \$registrationIDs: [ID!]!) {\n"
                + "  selectServiceOrderRegistration(id: \$id, registrationIDs:\$registrationIDs) {\n"
                + "    __typename\n"
                + "    ...OrderItem\n"
                + "  }\n"
                + "}\n"
                + "fragment OrderItem on ServiceOrder {\n"
                + "  __typename\n"
                + "  anonymous\n"
                + "  categoryId\n"
                + "  cateogry {\n"
                + "    __typename\n"
                + "    ...themeItem\n"
                + "  }\n"
                + "  createdAt\n"
                + "  creator {\n"
                + "    __typename\n"
                + "    ... on User {\n"
                + "      id\n"
                + "      username\n"
                + "      avatar {\n"
                + "        __typename\n"
                + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
                + "      }\n"
                + "      gender\n"
                + "      birthday\n"
                + "      positiveRating\n"
                + "    }\n"
                + "    ... on Viewer {\n"
                + "      id\n"
                + "      username\n"
                + "      avatar {\n"
                + "        __typename\n"
                + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
                + "      }\n"
                + "      gender\n"
                + "      birthday\n"
                + "      positiveRating\n"
                + "    }\n"
                + "  }\n"
                + "  creatorId\n"
                + "  extends {\n"
                + "    __typename\n"
                + "    ... on ServiceOrderOffline {\n"
                + "      address\n"
                + "      detailAddress\n"
                + "      addressPoint {\n"
                + "        __typename\n"
                + "        latitude\n"
                + "        longitude\n"
                + "      }\n"
                + "      startAt\n"
                + "      endAt\n"
                + "      gender\n"
                + "      totalPeople\n"
                + "      paidAt\n"
                + "      postpaid\n"
                + "      price\n"
                + "      suctomDesc\n"
                + "      totalAmount\n"
                + "      providerTotalAmount\n"
                + "      commissionFeeTotalAmount\n"
                + "      commissionFeeProportion\n"
                + "      fixed\n"
                + "      confirmCode\n"
                + "    }\n"
                + "    ... on ServiceOrderVideoChat {\n"
                + "      addressCode\n"
                + "      coin\n"
                + "      gender\n"
                + "      chatEndAt\n"
                + "    }\n"
                + "  }\n"
                + "  selectedAt\n"
                + "  id\n"
                + "  registrations {\n"
                + "    __typename\n"
                + "    agree\n"
                + "    createdAt\n"
                + "    id\n"
                + "    selected\n"
                + "    user {\n"
                + "      __typename\n"
                + "      ...userItem\n"
                + "      ... on Viewer {\n"
                + "        id\n"
                + "        username\n"
                + "        avatar {\n"
                + "          __typename\n"
                + "          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
                + "        }\n"
                + "        birthday\n"
                + "        job\n"
                + "        gender\n"
                + "        height\n"
                + "        width\n"
                + "        positiveRating\n"
                + "        urgentContacts\n"
                + "      }\n"
                + "    }\n"
                + "    creatorVote\n"
                + "    vote\n"
                + "    confirmCode\n"
                + "  }\n"
                + "  status\n"
                + "}\n"
                + "fragment themeItem on ChildServiceCategory {\n"
                + "  __typename\n"
                + "  id\n"
                + "  name\n"
                + "  nameEN\n"
                + "  order\n"
                + "  icon {\n"
                + "    __typename\n"
                + "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n"
                + "  }\n"
                + "  bg {\n"
                + "    __typename\n"
                + "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n"
                + "  }\n"
                + "}\n"
                + "fragment userItem on User {\n"
                + "  __typename\n"
                + "  id\n"
                + "  avatar {\n"
                + "    __typename\n"
                + "    url(process: \"image/quality,q_95/resize,p_70\")\n"
                + "  }\n"
                + "  username\n"
                + "  gender\n"
                + "  birthday\n"
                + "  vipExpiredAt\n"
                + "  serviceAuth {\n"
                + "    __typename\n"
                + "    status\n"
                + "  }\n"
                + "  serviceTataAuth {\n"
                + "    __typename\n"
                + "    status\n"
                + "  }\n"
                + "  servicePrice {\n"
                + "    __typename\n"
                + "    offlinePrice\n"
                + "    videoChatPrice\n"
                + "  }\n"
                + "  height\n"
                + "  width\n"
                + "  address\n"
                + "  addressCode\n"
                + "  point {\n"
                + "    __typename\n"
                + "    latitude\n"
                + "    longitude\n"
                + "  }\n"
                + "  job\n"
                + "  hasFollow\n"
                + "  bio\n"
                + "  allowVideoChat\n"
                + "  raes {\n"
                + "    __typename\n"
                + "    expenditure\n"
                + "    income\n"
                + "  }\n"
                + "  positiveRating\n"
                + "  disabledAt\n"
                + "  notDisturb\n"
                + "}")

        /**
         * The operation's name
         */

        val OPERATION_NAME: OperationName = object : OperationName {
            // This name is used as the request's operation name and matches the mutation name
            // declared at the start of QUERY_DOCUMENT, so the two must be changed together.
            override fun name(): String = "selectOrderRegistrationMutation"
        }
    }
}
