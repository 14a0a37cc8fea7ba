package app.graphql

import app.graphql.fragments.Sign as PayParamsSign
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
import com.valdelor.apollo.type.PaymentMethod
import okio.ByteString

/**
 * The three constructor values become the operation variables; the response is one of three result
 * variants selected under createOfflineOrderPayment.
 */
data class CreateOrderPayUrlMutation(
    val id: String,
    val paymentMethod: PaymentMethod,
    val useCoin: Boolean
) : GraphqlMutation<CreateOrderPayUrlMutation.Data, CreateOrderPayUrlMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    /**
     * Depending on autoPersist and withQueryDocument the body carries the operation id, the full
     * document or both.
     */
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            this,
            autoPersist,
            withQueryDocument,
            scalarTypeAdapters
        )

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { Data.invoke(it) }

    /**
     * Data and the wrapped type are the same class here, so nothing is converted.
     */
    override fun wrapData(data: Data?): Data? = data
    @Transient
    private val variables: Operation.Variables = object :
        Operation.Variables() {
        // Keys must match the $id, $paymentMethod and $useCoin declarations in QUERY_DOCUMENT; id
        // goes through the ID custom scalar so the configured scalarTypeAdapters decide its wire
        // form.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom(
                "id",
                CustomScalarType.ID,
                id
            )
            // The enum is sent by its rawValue string, the form the RechargePaymentMethods input
            // expects.
            writer.writeString(
                "paymentMethod",
                paymentMethod.rawValue
            )
            writer.writeBoolean("useCoin", useCoin)
        }

        // Unlike the marshaller, this map holds the PaymentMethod enum itself, not its rawValue.
        override fun valueMap(): Map<String, Any> = mapOf(
            "id" to id,
            "paymentMethod" to paymentMethod,
            "useCoin" to useCoin
        )
    }

    override fun variables(): Operation.Variables = variables

    /**
     * invoke and marshaller both address the field as FIELDS[0]; reordering FIELDS means updating
     * both.
     */
    data class Data(val createOfflineOrderPayment: CreateOfflineOrderPayment) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                it.writeObject(
                    FIELDS[0],
                    createOfflineOrderPayment.marshaller()
                )
            }

        companion object {
            /**
             * The server argument is named "deduction" but takes the $useCoin variable, so
             * renaming either side breaks the binding that QUERY_DOCUMENT also spells out as
             * deduction: $useCoin.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "createOfflineOrderPayment",
                    "payServiceOrder",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        ),
                        "paymentMethod" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "paymentMethod"
                        ),
                        "deduction" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "useCoin"
                        )
                    ),
                    false, null
                )
            )

            /**
             * createOfflineOrderPayment is declared non-optional, so a null object in the response throws
             * NullPointerException here instead of yielding a Data.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(
                    createOfflineOrderPayment = reader.readObject<CreateOfflineOrderPayment>(
                        FIELDS[0]
                    ) { CreateOfflineOrderPayment.invoke(it) }!!
                )
        }
    }



    /**
     * Only the as* field whose type matches __typename holds data; the variant is told apart by
     * checking which is non-null.
     */
    data class CreateOfflineOrderPayment(
        val __typename: String,
        val asWealthHistory: AsWealthHistory?,
        val asAlipayCreatedPaymentResult: AsAlipayCreatedPaymentResult?,
        val asWxpayCreatedPaymentResult: AsWxpayCreatedPaymentResult?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(
                    FIELDS[0],
                    __typename
                )
                // The null-safe calls pass null for every variant that was not matched, so a round
                // trip writes back only the fragment that was read.
                writer.writeFragment(asWealthHistory?.marshaller())
                writer.writeFragment(asAlipayCreatedPaymentResult?.marshaller())
                writer.writeFragment(asWxpayCreatedPaymentResult?.marshaller())
            }

        companion object {
            // One fragment field for each concrete type the result can have
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(
                          arrayOf("WealthHistory")
                        )
                    )
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(
                          arrayOf("AlipayCreatedPaymentResult")
                        )
                    )
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(
                          arrayOf("WxpayCreatedPaymentResult")
                        )
                    )
                )
            )

            /**
             * Each as* field is filled only when __typename matches its type condition, so at most
             * one is non-null, and for a type none of them names all three stay null.
             */
            operator fun invoke(reader: ResponseReader): CreateOfflineOrderPayment =
                CreateOfflineOrderPayment(
                    __typename = reader.readString(FIELDS[0])!!,
                    asWealthHistory = reader.readFragment(FIELDS[1]) { AsWealthHistory.invoke(it) },
                    asAlipayCreatedPaymentResult = reader.readFragment(FIELDS[2]) { AsAlipayCreatedPaymentResult.invoke(
                        it
                    ) },
                    asWxpayCreatedPaymentResult = reader.readFragment(FIELDS[3]) { AsWxpayCreatedPaymentResult.invoke(
                        it
                    ) }
                )
        }
    }

    data class AsWealthHistory(
        val __typename: String,
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(
                    FIELDS[0],
                    __typename
                )
                // FIELDS is typed as Array<ResponseField>, so index 1 must stay the forCustomType
                // entry or this cast throws ClassCastException.
                writer.writeCustom(
                    FIELDS[1] as ResponseField.CustomTypeField,
                    id
                )
            }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomScalarType.ID,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): AsWealthHistory =
                AsWealthHistory(
                    __typename = reader.readString(FIELDS[0])!!,
                    id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                )
        }
    }

    /**
     * Every field is non-optional; a response missing history or url fails at the matching !!.
     */
    data class AsAlipayCreatedPaymentResult(
        val __typename: String,
        val history: History,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(
                    FIELDS[0],
                    __typename
                )
                writer.writeObject(
                    FIELDS[1],
                    history.marshaller()
                )
                writer.writeString(
                    FIELDS[2],
                    url
                )
            }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "history",
                    "history",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "url",
                    "url",
                    null,
                    false,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): AsAlipayCreatedPaymentResult =
                AsAlipayCreatedPaymentResult(
                    __typename = reader.readString(FIELDS[0])!!,
                    history = reader.readObject<History>(FIELDS[1]) { History.invoke(it) }!!,
                    url = reader.readString(FIELDS[2])!!
                )
        }
    }

    /**
     * Every field is non-optional; a response missing history or sign fails at the matching !!.
     */
    data class AsWxpayCreatedPaymentResult(
        val __typename: String,
        val history: History1,
        val sign: Sign
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(
                    FIELDS[0],
                    __typename
                )
                writer.writeObject(
                    FIELDS[1],
                    history.marshaller()
                )
                writer.writeObject(
                    FIELDS[2],
                    sign.marshaller()
                )
            }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "history",
                    "history",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "sign",
                    "sign",
                    null,
                    false,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): AsWxpayCreatedPaymentResult =
                AsWxpayCreatedPaymentResult(
                    __typename = reader.readString(FIELDS[0])!!,
                    history = reader.readObject<History1>(FIELDS[1]) { History1.invoke(it) }!!,
                    sign = reader.readObject<Sign>(FIELDS[2]) { Sign.invoke(it) }!!
                )
        }
    }

    /**
     * id is selected only under "... on WealthHistory" in QUERY_DOCUMENT, yet it is read with !!,
     * so this assumes history is always a WealthHistory.
     */
    data class History(
        val __typename: String,
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(
                    FIELDS[0],
                    __typename
                )
                writer.writeCustom(
                    FIELDS[1] as ResponseField.CustomTypeField,
                    id
                )
            }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomScalarType.ID,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): History =
                History(
                    __typename = reader.readString(FIELDS[0])!!,
                    id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                )
        }
    }

    /**
     * Same shape as History but a separate type for the history path under
     * WxpayCreatedPaymentResult; it carries the same WealthHistory assumption for id.
     */
    data class History1(
        val __typename: String,
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(
                    FIELDS[0],
                    __typename
                )
                writer.writeCustom(
                    FIELDS[1] as ResponseField.CustomTypeField,
                    id
                )
            }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomScalarType.ID,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): History1 =
                History1(
                    __typename = reader.readString(FIELDS[0])!!,
                    id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                )
        }
    }

    /**
     * Holds __typename plus the PayParamsSign fragment, both read from one JSON object.
     */
    data class Sign(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(
                    FIELDS[0],
                    __typename
                )
                // Writing into the same writer keeps the fragment's fields inline beside
                // __typename instead of nesting them under a new object.
                fragments.marshaller().marshal(writer)
            }

        data class Fragments(
            val sign: PayParamsSign
        ) {
            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeFragment(sign.marshaller())
                }

            companion object {
                /**
                 * No type condition is given, so the Sign fragment is read whatever __typename
                 * says; a null result from PayParamsSign.invoke fails at the !! below.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        sign = reader.readFragment<PayParamsSign>(FIELDS[0]) { PayParamsSign.invoke(it) }!!)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            // The fragment fields are read from the same reader as the enclosing object
            operator fun invoke(reader: ResponseReader): Sign =
                Sign(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
        }
    }

    companion object {
        /**
         * Identifies this operation when the request is sent without its document, so it has to
         * stay in step with QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String =
            "createOfflineOrderPayment"
        /**
         * The response classes below mirror this selection field for field; changing a field here
         * without them breaks parsing. The Sign fragment definition must travel with the document
         * because ...Sign refers to it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation createOfflineOrderPayment(\$id: ID!, \$paymentMethod: RechargePaymentMethods!, \$useCoin: Boolean!) {\n" +
                    "  createOfflineOrderPayment: payServiceOrder(id: \$id, paymentMethod: \$paymentMethod, deduction: \$useCoin) {\n" +
                    "    __typename\n" +
                    "    ... on WealthHistory {\n" +
                    "      id\n" +
                    "    }\n" +
                    "    ... on AlipayCreatedPaymentResult {\n" +
                    "      history {\n" +
                    "        __typename\n" +
                    "        ... on WealthHistory {\n" +
                    "          id\n" +
                    "        }\n" +
                    "      }\n" +
                    "      url\n" +
                    "    }\n" +
                    "    ... on WxpayCreatedPaymentResult {\n" +
                    "      history {\n" +
                    "        __typename\n" +
                    "        ... on WealthHistory {\n" +
                    "          id\n" +
                    "        }\n" +
                    "      }\n" +
                    "      sign {\n" +
                    "        __typename\n" +
                    "        ...Sign\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment Sign on WxpayAppPayParamsSign {\n" +
                    "  __typename\n" +
                    "  appid\n" +
                    "  noncestr\n" +
                    "  package\n" +
                    "  partnerid\n" +
                    "  paySign\n" +
                    "  prepayId\n" +
                    "  timestamp\n" +
                    "}"
        )
        val OPERATION_NAME: OperationName = object :
            OperationName {
            // Must equal the operation name written in QUERY_DOCUMENT.
            override fun name(): String = "createOfflineOrderPayment"
        }
    }
}
