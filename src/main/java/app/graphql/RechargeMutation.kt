/*
 * Defines a GraphQL mutation that asks the server to create a recharge order for an id and a
 * payment method, and turns the JSON reply into typed Kotlin objects. The outer class supplies the
 * query text, operation id, name and variables. composeRequestBody hands the mutation itself to
 * the library's OperationRequestBodyComposer to build the request. A reply flows through
 * responseFieldMapper into Data.map, which reads createRechargeOrder and then, by __typename,
 * whichever of three result shapes matches, along with their nested history and sign objects. Each
 * nested class mirrors that path in createMarshaller, writing the same RESPONSE_FIELDS entries in
 * the same order, so reading and writing stay symmetric.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.fragments.Sign as PayParamsSign
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.PaymentChannel2
import okio.ByteString

/**
 * Two values drive everything: id and paymentMethod are the only inputs, they decide equality, and
 * they are exposed to the request through the private variables object at the end of the class.
 */
class RechargeMutation(
    val id: String,
    val paymentMethod: PaymentChannel2
) : GraphqlMutation<RechargeMutation.Data, RechargeMutation.Data, Operation.Variables> {
    /**
     * Returns the fixed id from the companion; the composer can send it instead of, or alongside,
     * the full document when autoPersistQueries is true.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns the text minified once when the companion loads, not minified again on each call.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is both the raw and the wrapped type here, so the parsed value is returned unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * A new mapper is built on each call, but it holds no state; it only forwards the reader for
     * the response's data object to Data.map.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data.map(responseReader)
        }
    }

    /**
     * Returns the one variables object created with this mutation; its values are read from id and
     * paymentMethod when asked for.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Passes this operation to the library composer, which gathers operationId, queryDocument,
     * name and variables through the overrides above; withQueryDocument decides whether the
     * QUERY_DOCUMENT text goes into the body.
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
     * Root of the reply. createRechargeOrder is non-null because map forces it with !!, so a null
     * or missing field fails with a NullPointerException during parsing rather than later.
     */
    class Data(val createRechargeOrder: CreateRechargeOrder) : Operation.Data {
        /**
         * Writes the single root field back out with the same ResponseField that map reads, and
         * delegates the nested content to CreateRechargeOrder.createMarshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeObject(RESPONSE_FIELDS[0], createRechargeOrder.createMarshaller())
            }
        }

        override fun toString(): String {
            return "Data(createRechargeOrder=$createRechargeOrder)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is Data) {
                val that = other as Data
                return this.createRechargeOrder == that.createRechargeOrder
            }
            return false
        }

        override fun hashCode(): Int {
            return createRechargeOrder.hashCode()
        }

        companion object {
            /**
             * The argument map points id and paymentMethod at variables of the same names, so
             * those names must stay equal to the keys that valueMap puts in its map. The false
             * marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "createRechargeOrder", "createRechargeOrder", mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                        ),
                        "paymentMethod" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "paymentMethod"
                        )
                    ), false, null
                )
            )

            /**
             * Reads the object under RESPONSE_FIELDS[0] and parses it with
             * CreateRechargeOrder.map; the lambda's reader shadows the outer one and is scoped to
             * the nested object.
             */
            fun map(reader: ResponseReader): Data {
                return Data(reader.readObject<CreateRechargeOrder>(RESPONSE_FIELDS[0]) { reader ->
                    CreateRechargeOrder.map(reader)
                }!!)
            }
        }
    }

    /**
     * Holds a union-like result. __typename is always present, and each as* field is filled only
     * when the server's type matches that fragment's type condition; otherwise it is null.
     */
    class CreateRechargeOrder(
        val __typename: String,
        val asWealthHistory: AsWealthHistory?,
        val asAlipayCreatedPaymentResult: AsAlipayCreatedPaymentResult?,
        val asWxpayCreatedPaymentResult: AsWxpayCreatedPaymentResult?
    ) {
        /**
         * Order matters: __typename is written first, then the three fragments in the same order
         * as RESPONSE_FIELDS entries 1 to 3. A missing fragment is passed to writeFragment as
         * null.
         */
        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeFragment(if (asWealthHistory != null) {
                    asWealthHistory.createMarshaller()
                } else {
                    null
                })
                writer.writeFragment(if (asAlipayCreatedPaymentResult != null) {
                    asAlipayCreatedPaymentResult.createMarshaller()
                } else {
                    null
                })
                writer.writeFragment(if (asWxpayCreatedPaymentResult != null) {
                    asWxpayCreatedPaymentResult.createMarshaller()
                } else {
                    null
                })
            }
        }

        override fun toString(): String {
            return "CreateRechargeOrder(__typename=$__typename, asWealthHistory=$asWealthHistory, asAlipayCreatedPaymentResult=$asAlipayCreatedPaymentResult, asWxpayCreatedPaymentResult=$asWxpayCreatedPaymentResult)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is CreateRechargeOrder) {
                val that = other as CreateRechargeOrder
                // Each as* field is compared null-safely. Two absent fragments count as equal,
                // while an absent one never equals a present one.
                return (
                    this.__typename == that.__typename &&
                    (if (this.asWealthHistory != null) this.asWealthHistory == that.asWealthHistory else that.asWealthHistory == null) &&
                    (if (this.asAlipayCreatedPaymentResult != null) this.asAlipayCreatedPaymentResult == that.asAlipayCreatedPaymentResult else that.asAlipayCreatedPaymentResult == null) &&
                    (if (this.asWxpayCreatedPaymentResult != null) this.asWxpayCreatedPaymentResult == that.asWxpayCreatedPaymentResult else that.asWxpayCreatedPaymentResult == null)
                )
            }
            return false
        }

        /**
         * A 31-based mix in which a null fragment contributes 0. For example, a __typename hash of
         * 5 with all fragments null gives 5*31=155, then 4805, then 148955.
         */
        override fun hashCode(): Int {
            var h = this.__typename.hashCode()
            h = h * 31 + (if (this.asWealthHistory == null) 0 else this.asWealthHistory.hashCode())
            h = h * 31 + (if (this.asAlipayCreatedPaymentResult == null) 0 else this.asAlipayCreatedPaymentResult.hashCode())
            h = h * 31 + (if (this.asWxpayCreatedPaymentResult == null) 0 else this.asWxpayCreatedPaymentResult.hashCode())
            return h
        }

        companion object {
            /**
             * Entries 1 to 3 all use the name __typename because a fragment has no field of its
             * own. They differ only in the type condition, which decides which fragment reader
             * fires for a given __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("WealthHistory"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("AlipayCreatedPaymentResult"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("WxpayCreatedPaymentResult"))
                    )
                )
            )

            /**
             * Reads __typename first and fails on null through !!. The three readFragment calls
             * then return null unless the reply's __typename matches their condition; for example,
             * "WealthHistory" fills only asWealthHistory.
             */
            fun map(reader: ResponseReader): CreateRechargeOrder {
                return CreateRechargeOrder(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readFragment<AsWealthHistory>(RESPONSE_FIELDS[1]) { reader ->
                        AsWealthHistory.map(reader)
                    },
                    reader.readFragment<AsAlipayCreatedPaymentResult>(RESPONSE_FIELDS[2]) { reader ->
                        AsAlipayCreatedPaymentResult.map(reader)
                    },
                    reader.readFragment<AsWxpayCreatedPaymentResult>(RESPONSE_FIELDS[3]) { reader ->
                        AsWxpayCreatedPaymentResult.map(reader)
                    }
                )
            }
        }
    }

    /**
     * Shape taken when the result is a WealthHistory; only its id is selected.
     */
    class AsWealthHistory(
        val __typename: String,
        val id: String
    ) {
        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField,
                // while writeCustom wants the custom-type subclass that carries
                // CustomScalarType.ID.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
            }
        }

        override fun toString(): String {
            return "AsWealthHistory(__typename=$__typename, id=$id)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is AsWealthHistory) {
                val that = other as AsWealthHistory
                return (
                    this.__typename == that.__typename &&
                    this.id == that.id
                )
            }
            return false
        }

        override fun hashCode(): Int {
            var h = this.__typename.hashCode()
            h = h * 31 + this.id.hashCode()
            return h
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "id", "id", null, false, CustomScalarType.ID, null
                )
            )

            /**
             * id is read as a String through the ID custom scalar. Both fields are forced with !!,
             * so a missing value throws during parsing.
             */
            fun map(reader: ResponseReader): AsWealthHistory {
                return AsWealthHistory(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * Shape for AlipayCreatedPaymentResult: a nested history record plus a url string, all three
     * fields required.
     */
    class AsAlipayCreatedPaymentResult(
        val __typename: String,
        val history: History,
        val url: String
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS order, nesting history through its own marshaller
         * before the url string.
         */
        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeObject(RESPONSE_FIELDS[1], history.createMarshaller())
                writer.writeString(RESPONSE_FIELDS[2], url)
            }
        }

        override fun toString(): String {
            return "AsAlipayCreatedPaymentResult(__typename=$__typename, history=$history, url=$url)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is AsAlipayCreatedPaymentResult) {
                val that = other as AsAlipayCreatedPaymentResult
                return (
                    this.__typename == that.__typename &&
                    this.history == that.history &&
                    this.url == that.url
                )
            }
            return false
        }

        /**
         * Same 31-based mix as CreateRechargeOrder, but with no null branches, since every field
         * has a non-null type.
         */
        override fun hashCode(): Int {
            var h = this.__typename.hashCode()
            h = h * 31 + this.history.hashCode()
            h = h * 31 + this.url.hashCode()
            return h
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("history", "history", null, false, null),
                ResponseField.forString("url", "url", null, false, null)
            )

            /**
             * history is read as a nested object and forced non-null, as is url; if any of the
             * three is null, the parse stops with a NullPointerException.
             */
            fun map(reader: ResponseReader): AsAlipayCreatedPaymentResult {
                return AsAlipayCreatedPaymentResult(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject<History>(RESPONSE_FIELDS[1]) { reader ->
                        History.map(reader)
                    }!!,
                    reader.readString(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }

    /**
     * Nested history of an AlipayCreatedPaymentResult; reads __typename and the ID-typed id the
     * same way AsWealthHistory does.
     */
    class History(
        val __typename: String,
        val id: String
    ) {
        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
            }
        }

        override fun toString(): String {
            return "History(__typename=$__typename, id=$id)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is History) {
                val that = other as History
                return (
                    this.__typename == that.__typename &&
                    this.id == that.id
                )
            }
            return false
        }

        override fun hashCode(): Int {
            var h = this.__typename.hashCode()
            h = h * 31 + this.id.hashCode()
            return h
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "id", "id", null, false, CustomScalarType.ID, null
                )
            )

            /**
             * Both values are required; id comes through the ID custom scalar as a String.
             */
            fun map(reader: ResponseReader): History {
                return History(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * Shape for WxpayCreatedPaymentResult: a history record (History1, same fields as History) and
     * a sign object carrying the fields of the Sign fragment.
     */
    class AsWxpayCreatedPaymentResult(
        val __typename: String,
        val history: History1,
        val sign: Sign
    ) {
        /**
         * Nested objects go through their own marshallers, in the order __typename, history, sign
         * that RESPONSE_FIELDS lists.
         */
        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeObject(RESPONSE_FIELDS[1], history.createMarshaller())
                writer.writeObject(RESPONSE_FIELDS[2], sign.createMarshaller())
            }
        }

        override fun toString(): String {
            return "AsWxpayCreatedPaymentResult(__typename=$__typename, history=$history, sign=$sign)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is AsWxpayCreatedPaymentResult) {
                val that = other as AsWxpayCreatedPaymentResult
                return (
                    this.__typename == that.__typename &&
                    this.history == that.history &&
                    this.sign == that.sign
                )
            }
            return false
        }

        override fun hashCode(): Int {
            var h = this.__typename.hashCode()
            h = h * 31 + this.history.hashCode()
            h = h * 31 + this.sign.hashCode()
            return h
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("history", "history", null, false, null),
                ResponseField.forObject("sign", "sign", null, false, null)
            )

            /**
             * Parses history with History1.map and sign with Sign.map; each nested object must be
             * present or the !! throws.
             */
            fun map(reader: ResponseReader): AsWxpayCreatedPaymentResult {
                return AsWxpayCreatedPaymentResult(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject<History1>(RESPONSE_FIELDS[1]) { reader ->
                        History1.map(reader)
                    }!!,
                    reader.readObject<Sign>(RESPONSE_FIELDS[2]) { reader ->
                        Sign.map(reader)
                    }!!
                )
            }
        }
    }

    /**
     * Wraps the sign object: its own __typename plus a Fragments holder whose single fragment is
     * parsed by the imported PayParamsSign class.
     */
    class Sign(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fragment's marshaller runs on the same writer right after __typename, so the
         * fragment's fields land flat inside this object, matching the ...Sign spread in the
         * query.
         */
        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                fragments.createMarshaller().marshal(writer)
            }
        }

        override fun toString(): String {
            return "Sign(__typename=$__typename, fragments=$fragments)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is Sign) {
                val that = other as Sign
                return (
                    this.__typename == that.__typename &&
                    this.fragments == that.fragments
                )
            }
            return false
        }

        override fun hashCode(): Int {
            var h = this.__typename.hashCode()
            h = h * 31 + this.fragments.hashCode()
            return h
        }

        /**
         * Keeps named-fragment data apart from the plain fields; here it carries only
         * PayParamsSign.
         */
        class Fragments(
            val sign: PayParamsSign
        ) {
            /**
             * Emits the fragment through writeFragment, so its fields merge into the enclosing
             * object rather than nesting under a key.
             */
            fun createMarshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    writer -> writer.writeFragment(sign.marshaller())
                }
            }

            override fun toString(): String {
                return "Fragments(sign=$sign)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other is Fragments) {
                    val that = other as Fragments
                    return this.sign == that.sign
                }
                return false
            }

            override fun hashCode(): Int {
                return this.sign.hashCode()
            }

            companion object {
                /**
                 * A fragment descriptor with no type condition, so the reader hands the current
                 * object to the fragment parser whatever __typename says.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reuses the reader of the enclosing sign object, so PayParamsSign reads its
                 * fields at that same level; a null result from readFragment throws through !!.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<PayParamsSign>(RESPONSE_FIELDS[0]) { reader ->
                            PayParamsSign(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                )
            )

            /**
             * Reads __typename from this object, then calls Fragments.map with the same reader
             * instead of descending into a child, because the fragment's fields sit beside
             * __typename.
             */
            fun map(reader: ResponseReader): Sign {
                return Sign(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.map(reader)
                )
            }
        }
    }

    /**
     * Nested history of a WxpayCreatedPaymentResult. It is its own class, although its fields,
     * parsing and equality match History.
     */
    class History1(
        val __typename: String,
        val id: String
    ) {
        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
            }
        }

        override fun toString(): String {
            return "History1(__typename=$__typename, id=$id)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is History1) {
                val that = other as History1
                return (
                    this.__typename == that.__typename &&
                    this.id == that.id
                )
            }
            return false
        }

        override fun hashCode(): Int {
            var h = this.__typename.hashCode()
            h = h * 31 + this.id.hashCode()
            return h
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "id", "id", null, false, CustomScalarType.ID, null
                )
            )

            /**
             * Both __typename and the ID-scalar id must be present; a null from either reader call
             * throws through !!.
             */
            fun map(reader: ResponseReader): History1 {
                return History1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * Compares only the two inputs, so two mutations built with the same id and paymentMethod are
     * interchangeable, for instance as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is RechargeMutation) {
            return (
                id == other.id &&
                paymentMethod == other.paymentMethod
            )
        }
        return false
    }

    /**
     * Mixes the two inputs with the factor 31, in step with equals; paymentMethod contributes the
     * hash of the PaymentChannel2 value itself.
     */
    override fun hashCode(): Int {
        var h = this.id.hashCode()
        h = h * 31 + this.paymentMethod.hashCode()
        return h
    }

    override fun toString(): String {
        return "RechargeMutation(id=$id, paymentMethod=$paymentMethod)"
    }

    companion object {
        /**
         * Returned unchanged by operationId(); the composer uses it to identify this operation to
         * the server when persisted queries are on.
         */
        const val OPERATION_ID: String = "86b7d1100a6319f38752fb822691d4d77797bb810da189d0c6910f1bf865f7e2"
        /**
         * The \$ escapes keep $id and $paymentMethod as literal GraphQL variables rather than
         * Kotlin string templates. The selection set must stay in step with the RESPONSE_FIELDS
         * arrays, which read exactly these fields.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation RechargeMutation(\$id: ID!, \$paymentMethod: RechargePaymentMethods!) {\n" +
                "  createRechargeOrder(id: \$id, paymentMethod: \$paymentMethod) {\n" +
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
        /**
         * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "RechargeMutation"
            }
        }
    }

    /**
     * Marked transient, so JVM serialization skips this object. It holds no data of its own and
     * reads id and paymentMethod from the enclosing mutation whenever it is used.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps id before paymentMethod. The keys must equal the variable names
            // used in Data's argument map and in the query text.
            val kotlinVariables = LinkedHashMap<String, Any?>()
            kotlinVariables["id"] = this@RechargeMutation.id
            kotlinVariables["paymentMethod"] = this@RechargeMutation.paymentMethod
            return kotlinVariables
        }

        // Unlike valueMap, which stores the enum object, this wire form sends id through the ID
        // custom scalar and paymentMethod as its rawValue string.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("id", CustomScalarType.ID, this@RechargeMutation.id)
                writer.writeString("paymentMethod", this@RechargeMutation.paymentMethod.rawValue)
            }
        }
    }
}
