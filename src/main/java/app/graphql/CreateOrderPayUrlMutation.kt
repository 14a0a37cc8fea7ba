/*
 * Sends createOfflineOrderPayment with the order id, the payment method and useCoin, which goes to
 * the server argument deduction. It reads back a result whose __typename picks one of three inline
 * fragments. responseFieldMapper hands the reader to Data and then to CreateOfflineOrderPayment,
 * which fills the matching As* variant. That variant in turn holds Order with OrderItem, Sign with
 * the Sign fragment, or Offline with Order1. Each marshaller writes the same tree back using the
 * same FIELDS. The companion builds the document first and then hashes it into OPERATION_ID, so
 * those two must stay in that order.
 */
package app.graphql

import app.graphql.fragments.OrderItem
import app.graphql.fragments.Sign as PayParamsSign
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.PaymentMethod

/**
 * Pays an offline service order. The result is the order itself when the coins cover the price, or
 * an Alipay URL / WeChat sign, each with the order it pays, for the outside payment app.
 */
data class CreateOrderPayUrlMutation(
    val id: String,
    val paymentMethod: PaymentMethod,
    val useCoin: Boolean
) : GraphqlMutation<CreateOrderPayUrlMutation.Data, CreateOrderPayUrlMutation.Data, Operation.Variables> {
    /**
     * Returns the companion's hex digest of QUERY_DOCUMENT. Each digest byte becomes two lowercase
     * hex digits (a byte of -1 gives "ff"), so the 32-byte digest yields 64 characters. Any edit
     * to the document, or to the fragments it borrows, changes the id.
     */
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    /**
     * Each response enters through Data's invoke; wrapData passes the parsed Data through
     * unchanged.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }
    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the three variables in the order the document declares them; id goes as the ID
        // custom scalar.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("id", CustomScalarType.ID, id)
            // The wire value is the enum's rawValue string, while valueMap below holds the enum
            // object itself.
            writer.writeString("paymentMethod", paymentMethod.rawValue)
            writer.writeBoolean("useCoin", useCoin)
        }

        override fun valueMap(): Map<String, Any> = mapOf("id" to id, "paymentMethod" to paymentMethod, "useCoin" to useCoin)
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Holds the one required result field; the marshaller writes it back under the same key it is
     * read from.
     */
    data class Data(val createOfflineOrderPayment: CreateOfflineOrderPayment) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(FIELDS[0], createOfflineOrderPayment.marshaller())
        }

        companion object {
            /**
             * The argument map mirrors the document: the server arguments id, paymentMethod and
             * deduction point at the variables id, paymentMethod and useCoin.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "createOfflineOrderPayment", "createOfflineOrderPayment",
                    mapOf(
                        "id" to mapOf("kind" to "Variable", "variableName" to "id"),
                        "paymentMethod" to mapOf("kind" to "Variable", "variableName" to "paymentMethod"),
                        "deduction" to mapOf("kind" to "Variable", "variableName" to "useCoin")
                    ),
                    false, null
                )
            )

            /**
             * !! makes a null createOfflineOrderPayment throw rather than produce an empty Data.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                createOfflineOrderPayment = reader.readObject<CreateOfflineOrderPayment>(FIELDS[0]) { CreateOfflineOrderPayment.invoke(it) }!!
            )
        }
    }

    /**
     * Only the as* field whose type matches __typename holds data.
     */
    data class CreateOfflineOrderPayment(
        val __typename: String,
        val asServiceOrderOffline: AsServiceOrderOffline?,
        val asAlipayCreatedPaymentResult: AsAlipayCreatedPaymentResult?,
        val asWxpayCreatedPaymentResult: AsWxpayCreatedPaymentResult?
    ) {
        /**
         * Writes __typename first, then each variant's fragment into the same object, with no
         * field key for any of them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Variants that were not read pass null here, so just the present one is written back.
            writer.writeFragment(asServiceOrderOffline?.marshaller())
            writer.writeFragment(asAlipayCreatedPaymentResult?.marshaller())
            writer.writeFragment(asWxpayCreatedPaymentResult?.marshaller())
        }

        companion object {
            /**
             * All three fragment fields share the __typename key and differ by type condition. For
             * a __typename of "AlipayCreatedPaymentResult", FIELDS[2] matches, so
             * asAlipayCreatedPaymentResult is filled and the other two stay null.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ServiceOrderOffline")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AlipayCreatedPaymentResult")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("WxpayCreatedPaymentResult"))))
            )

            /**
             * __typename is required (!!); each As* read may be null.
             */
            operator fun invoke(reader: ResponseReader): CreateOfflineOrderPayment = CreateOfflineOrderPayment(
                __typename = reader.readString(FIELDS[0])!!,
                asServiceOrderOffline = reader.readFragment(FIELDS[1]) { AsServiceOrderOffline.invoke(it) },
                asAlipayCreatedPaymentResult = reader.readFragment(FIELDS[2]) { AsAlipayCreatedPaymentResult.invoke(it) },
                asWxpayCreatedPaymentResult = reader.readFragment(FIELDS[3]) { AsWxpayCreatedPaymentResult.invoke(it) }
            )
        }
    }

    /**
     * The coins paid the whole price: the paid order comes back.
     */
    data class AsServiceOrderOffline(val __typename: String, val order: Order) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], order.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("order", "order", null, false, null)
            )

            /**
             * order is required: a coin-paid result without an order throws through !!.
             */
            operator fun invoke(reader: ResponseReader): AsServiceOrderOffline = AsServiceOrderOffline(
                __typename = reader.readString(FIELDS[0])!!,
                order = reader.readObject<Order>(FIELDS[1]) { Order.invoke(it) }!!
            )
        }
    }

    data class Order(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // OrderItem is written into the same object with no field of its own, the same way
            // FIELDS[1] reads it.
            writer.writeFragment(fragments.orderItem.marshaller())
        }

        data class Fragments(val orderItem: OrderItem)

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * The fragment field has no type condition and its OrderItem result is forced with !!,
             * so a null one throws.
             */
            operator fun invoke(reader: ResponseReader): Order = Order(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments(reader.readFragment<OrderItem>(FIELDS[1]) { OrderItem.invoke(it) }!!)
            )
        }
    }

    /**
     * url is required; offline.order carries just the order id, not the full OrderItem that
     * AsServiceOrderOffline returns.
     */
    data class AsAlipayCreatedPaymentResult(val __typename: String, val url: String, val offline: Offline) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], url)
            writer.writeObject(FIELDS[2], offline.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forObject("offline", "offline", null, false, null)
            )

            /**
             * Every field is forced with !!, so a result missing url or offline throws.
             */
            operator fun invoke(reader: ResponseReader): AsAlipayCreatedPaymentResult = AsAlipayCreatedPaymentResult(
                __typename = reader.readString(FIELDS[0])!!,
                url = reader.readString(FIELDS[1])!!,
                offline = reader.readObject<Offline>(FIELDS[2]) { Offline.invoke(it) }!!
            )
        }
    }

    /**
     * sign holds the Sign fragment fields on WxpayAppPayParamsSign; as in the Alipay case,
     * offline.order carries just the id.
     */
    data class AsWxpayCreatedPaymentResult(val __typename: String, val sign: Sign, val offline: Offline) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], sign.marshaller())
            writer.writeObject(FIELDS[2], offline.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("sign", "sign", null, false, null),
                ResponseField.forObject("offline", "offline", null, false, null)
            )

            /**
             * sign and offline are both required; a null for either throws through !!.
             */
            operator fun invoke(reader: ResponseReader): AsWxpayCreatedPaymentResult = AsWxpayCreatedPaymentResult(
                __typename = reader.readString(FIELDS[0])!!,
                sign = reader.readObject<Sign>(FIELDS[1]) { Sign.invoke(it) }!!,
                offline = reader.readObject<Offline>(FIELDS[2]) { Offline.invoke(it) }!!
            )
        }
    }

    /**
     * Inside this file the name Sign means this nested class, so the fragment class is reached
     * through the import alias PayParamsSign.
     */
    data class Sign(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeFragment(fragments.sign.marshaller())
        }

        data class Fragments(val sign: PayParamsSign)

        companion object {
            /**
             * The fragment field has no type condition, so the Sign fragment is read from every
             * sign object.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): Sign = Sign(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments(reader.readFragment<PayParamsSign>(FIELDS[1]) { PayParamsSign.invoke(it) }!!)
            )
        }
    }

    /**
     * The offline order extension the payment belongs to.
     */
    data class Offline(val __typename: String, val order: Order1) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], order.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("order", "order", null, false, null)
            )

            /**
             * order is required here too; a missing one throws via !!.
             */
            operator fun invoke(reader: ResponseReader): Offline = Offline(
                __typename = reader.readString(FIELDS[0])!!,
                order = reader.readObject<Order1>(FIELDS[1]) { Order1.invoke(it) }!!
            )
        }
    }

    /**
     * Unlike Order, holds only __typename and the id. The cast is needed because FIELDS is typed
     * Array<ResponseField>; the id is read and written as the ID custom scalar, and a null id
     * throws via !!.
     */
    data class Order1(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
            )

            operator fun invoke(reader: ResponseReader): Order1 = Order1(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
            )
        }
    }

    /**
     * Declaration order matters here: QUERY_DOCUMENT is initialised before OPERATION_ID, which
     * hashes it; reversed, OPERATION_ID would read the document before it is set and fail. The
     * borrowed part runs from "fragment themeItem" to the end of OrderDetailQuery's document, so
     * every fragment placed after it there is included. If that text is absent, indexOf returns -1
     * and substring throws during initialisation.
     */
    companion object {
        /**
         * The fragments OrderItem selects (themeItem, userItem, OrderItem) are the ones
         * OrderDetailQuery sends, taken from its document so the two stay alike.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation CreateOrderPayUrlMutation(\$id: ID!, \$paymentMethod: PaymentMethod!, \$useCoin: Boolean!) {\n" +
                    "  createOfflineOrderPayment(id: \$id, paymentMethod: \$paymentMethod, deduction: \$useCoin) {\n" +
                    "    __typename\n" +
                    "    ... on ServiceOrderOffline {\n" +
                    "      order {\n" +
                    "        __typename\n" +
                    "        ...OrderItem\n" +
                    "      }\n" +
                    "    }\n" +
                    "    ... on AlipayCreatedPaymentResult {\n" +
                    "      url\n" +
                    "      offline {\n" +
                    "        __typename\n" +
                    "        order {\n" +
                    "          __typename\n" +
                    "          id\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "    ... on WxpayCreatedPaymentResult {\n" +
                    "      sign {\n" +
                    "        __typename\n" +
                    "        ...Sign\n" +
                    "      }\n" +
                    "      offline {\n" +
                    "        __typename\n" +
                    "        order {\n" +
                    "          __typename\n" +
                    "          id\n" +
                    "        }\n" +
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
                    "}\n" +
                    OrderDetailQuery.QUERY_DOCUMENT.substring(OrderDetailQuery.QUERY_DOCUMENT.indexOf("fragment themeItem"))
        )

        /**
         * The SHA-256 of the document, as the server knows persisted operations by.
         */
        val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
            .digest(QUERY_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }

        /**
         * Built once in the companion and returned by name() for every instance.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name written in QUERY_DOCUMENT.
            override fun name(): String = "CreateOrderPayUrlMutation"
        }
    }
}
