/*
 * Describes a GraphQL mutation that takes a phone number, calls send with it inside the SMS field,
 * and parses the integer the server returns, using the Apollo runtime API. The Apollo client reads
 * the minified document, the variables and the request body from this operation, then passes the
 * response reader to responseFieldMapper. SmsSendData reads the SMS object and hands it to
 * SmsField, which reads __typename and send. The marshallers write those fields back in the same
 * order, and the document text and name sit in a companion shared by all instances.
 */
package app.graphql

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
 * Equality and hashing depend only on phone, so two requests for the same number compare equal.
 */
class SmsSendMutation(val phone: String) : GraphqlMutation<SmsSendMutation.SmsSendData, SmsSendMutation.SmsSendData,
        Operation.Variables> {
    /**
     * Returned as the operation's identifier, which Apollo's request composer can use for
     * persisted queries.
     */
    override fun operationId(): String =
            "9e15aad1531d51a49b62138ee14f2fe6dc3bee5b4f3ea16bb2ff42494b8e0144"

    override fun queryDocument(): String = queryDocument

    override fun name(): OperationName = operationName

    /**
     * Delegates to Apollo's composer, which writes the phone variable through the marshaller below
     * and adds the document text or persisted-query identifier according to the two flags.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Raw data and result share the type SmsSendData, so the value, or null, passes through
     * unchanged.
     */
    override fun wrapData(data: SmsSendData?): SmsSendData? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Parsing starts at SmsSendData.map with a reader over the response data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<SmsSendData> {
        return ResponseFieldMapper.invoke { reader ->
            SmsSendData.map(reader)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsSendMutation) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        return phone.hashCode()
    }

    override fun toString(): String =
            "SmsSendMutation(phone=$phone)"


    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller =
                InputFieldMarshaller {
                    // Written as a plain string, matching the String! type of $phone in the
                    // document.
                    it.writeString("phone", phone)
                }

        override fun valueMap(): Map<String, Any?> =
                mutableMapOf<String, Any?>().apply {
                    put("phone", phone)
                }
    }

    data class SmsSendData(
            val sMS: SmsField
    ) : Operation.Data {
        companion object {
            /**
             * SMS is requested without arguments, since the phone argument sits on the nested send
             * field; false marks it non-optional.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("SMS", "SMS",
                            null, false,  null)
            )


            /**
             * The !! turns a null SMS object into a NullPointerException, since sMS is non-null.
             */
            fun map(reader: ResponseReader): SmsSendData {
                return SmsSendData(
                        sMS = reader.readObject(responseFields.get(0)) {
                            SmsField.map(it)
                        }!!
                )
            }
        }

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(responseFields.get(0), sMS.marshaller())
        }

        override fun toString(): String = "Data(sMS=$sMS)"
    }

    data class SmsField(
            val __typename: String,
            val send: Int
    ) {
        companion object {
            /**
             * Index 0 is the type name and index 1 the send field, whose argument map binds its
             * phone argument to the $phone variable; map and marshaller both rely on this order.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename",
                            null, false, null),

                    ResponseField.forInt("send", "send",
                            mapOf(
                                    "phone" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "phone"
                                    )
                            )
                            , false, null)
            )

            /**
             * Both reads use !!, so a null type name or a null send value raises a
             * NullPointerException instead of producing a partial object.
             */
            fun map(reader: ResponseReader): SmsField {
                return SmsField(
                        __typename = reader.readString(responseFields.get(0))!!,

                        send = reader.readInt(responseFields.get(1))!!
                )
            }
        }

        /**
         * Writes the two fields in the same order map reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            with(it) {
                writeString(responseFields.get(0), __typename)
                writeInt(responseFields.get(1), send)
            }
        }

        override fun toString(): String = "SMS(__typename=$__typename, send=$send)"
    }

    companion object {
        /**
         * Minified once per class; the document names the operation SmsSendMutation, the same
         * string name() reports.
         */
        private val queryDocument: String = QueryDocumentMinifier.minify("mutation SmsSendMutation(\$phone:String!) {\n  SMS {\n    __typename\n    send(phone: \$phone)\n  }\n}")

        private val operationName: OperationName = object : OperationName {
            override fun name() = "SmsSendMutation"
        }
    }
}
