/*
 * Defines the GraphQL mutation that agrees to a service order registration by its id, and turns
 * the server's reply into typed objects. To build a request, composeRequestBody hands this
 * operation to Apollo's OperationRequestBodyComposer, which pulls in the minified document, the
 * name and the variables object; the variables write the single id through
 * AgreeOrderRegistrationVariablesMarshaller. For the reply, responseFieldMapper returns
 * AgreeOrderRegistrationResponseMapper, which calls Data.map; Data.map reads the
 * agreeServiceOrderRegistration object through AgreeServiceOrderRegistrationReader, which reads
 * __typename and then the OrderItem fragment. The marshaller methods walk the same tree in reverse
 * to write a parsed result back out.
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
import okio.ByteString

/**
 * Equality, hashCode and copy rest only on id, because variables is declared in the body rather
 * than the constructor. The type arguments make Data both the parsed and the wrapped result, which
 * is what lets wrapData return its input unchanged.
 */
data class AgreeOrderRegistrationMutation(val id: String) :
    GraphqlMutation<AgreeOrderRegistrationMutation.Data, AgreeOrderRegistrationMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key id must match the $id variable in the document and the variable name bound in
        // Data.FIELDS, so this map always holds exactly one entry.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["id"] = id
            return result
        }

        // Each call makes a new marshaller that reads id from the enclosing mutation and writes it
        // as the custom ID scalar.
        override fun marshaller(): InputFieldMarshaller {
            return AgreeOrderRegistrationVariablesMarshaller(this@AgreeOrderRegistrationMutation)
        }
    }

    /**
     * A fixed identifier returned as is. The request body composer can send it in place of the
     * full document when automatic persisted queries are enabled.
     */
    override fun operationId(): String {
        return "ffdae3ce271c201d5d069e701946ecc28fbd5d05cb7fd1e4a13e60312a2d7bca"
    }

    override fun queryDocument(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Passes both flags and the scalar adapters through unchanged. From the flags, the composer
     * decides whether the body carries the document text, the operation id or both, and it uses
     * the adapters to encode the ID variable.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Returns the parsed data as is, with null staying null, because the wrapped type is Data
     * itself.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Always returns the same per-instance object, so its values follow the mutation's id.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Each call builds a new stateless mapper that only forwards to Data.map.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return AgreeOrderRegistrationResponseMapper()
    }

    /**
     * The object the server returns for agreeServiceOrderRegistration: its __typename plus the
     * fields parsed as the OrderItem fragment.
     */
    data class AgreeServiceOrderRegistration(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then lets the fragment write its own fields into the same
         * writer, the same order in which map reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the OrderItem fragment, which is parsed from the same response object as the outer
         * __typename.
         */
        data class Fragments(
            val orderItem: OrderItem
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(orderItem.marshaller())
                }
            }

            companion object {
                /**
                 * Declares the fragment slot under the __typename key, with null for its
                 * conditions; map reads the OrderItem fragment through this slot.
                 */
                private val FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Reads the fragment through OrderItemReader from the reader that is positioned on
                 * the registration object. A null result throws NullPointerException at the !!, so
                 * a reply without the fragment fails the whole parse.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val order = reader.readFragment<OrderItem>(FIELDS[0], OrderItemReader)

                    return Fragments(order!!)
                }
            }
        }

        companion object {
            /**
             * FIELDS[0] declares __typename as a non-optional string (the fourth argument is
             * false); map and marshaller address it by index.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename before the fragment, both from the same reader. A null __typename
             * throws at the !!, and a failed fragment read throws from Fragments.map.
             */
            fun map(reader: ResponseReader): AgreeServiceOrderRegistration {
                val typename = reader.readString(FIELDS[0])
                val order = Fragments.map(reader)

                return AgreeServiceOrderRegistration(typename!!, order)
            }
        }
    }

    /**
     * Root of the parsed reply; once map returns, its single field is never null.
     */
    data class Data(
        val agreeServiceOrderRegistration: AgreeServiceOrderRegistration
    ) : Operation.Data {
        /**
         * Writes the registration as a nested object under the same field definition that map
         * reads, with the nested marshaller filling in the object's contents.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], agreeServiceOrderRegistration.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map binds the server-side id argument to the operation variable named
             * id, the same key that valueMap produces, so renaming only one side breaks the
             * binding. The fourth argument, false, marks the field as non-optional.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "agreeServiceOrderRegistration",
                    "agreeServiceOrderRegistration",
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
             * Reads the object through AgreeServiceOrderRegistrationReader. If the server returns
             * null for it, the !! throws NullPointerException instead of producing a Data.
             */
            fun map(reader: ResponseReader): Data {
                val agreeServiceOrderRegistration = reader.readObject<AgreeServiceOrderRegistration>(
                    FIELDS[0],
                    AgreeServiceOrderRegistrationReader
                )

                return Data(agreeServiceOrderRegistration!!)
            }
        }
    }

    /**
     * Both values are built once, when the companion is first used, and every instance shares
     * them.
     */
    companion object {
        /**
         * This name must stay equal to the operation name written in the document below.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "agreeOrderRegistrationMutation"
            }
        }
        /**
         * The text is minified once into a single string. Besides the mutation, it holds the
         * OrderItem fragment and the themeItem and userItem fragments that OrderItem spreads,
         * because a GraphQL document must define every fragment it spreads. The fields selected
         * here decide what arrives in the response that OrderItemReader passes to OrderItem, so
         * edits must stay in step with that parser.
         */
        private val OPERATION_DOCUMENT =
            QueryDocumentMinifier.minify(
                "mutation agreeOrderRegistrationMutation(\$id: ID!) {\n" +
                        "  agreeServiceOrderRegistration(id: \$id) {\n" +
                        "    __typename\n" +
                        "    ...OrderItem\n" +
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
    }
}
